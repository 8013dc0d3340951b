/*
 * Assembles a wide picture from numbered JPEG pieces laid left to right, then draws them side by
 * side. The constructor tries "name_N.jpg" and then "name_N_N+1.jpg" for each index, and it stops
 * at the first index where neither loads. f_w sums the piece widths starting from 1. f_h comes
 * from the first piece. g_new2 loads nothing and leaves both at 1.
 */
package com.elnedor.faeriesolitaire;

class bb_Cutscene_PatchworkImage{

	bb_list_List12 f_imgList=new bb_list_List12().g_new();
	int f_w=1;
	int f_h=1;
	public bb_Cutscene_PatchworkImage g_new(String p_name){
		int index=1;
		do{
			bb_std_lang.print("Loading Patchwork Image :: Index.. "+String.valueOf(index)+" iL:"+String.valueOf(f_imgList.m_Count())+" w:"+String.valueOf(f_w));
			// The direct load only tests that the file exists. The kept image comes from the
			// game's image store under key "bg_cutscn" plus scene and index.
			if(bb_graphics.bb_graphics_LoadImage("graphics/"+p_name+"_"+String.valueOf(index)+".jpg",1,bb_graphics_Image.g_DefaultFlags)!=null){
				f_imgList.m_AddLast12(bb_framework.bb_framework_game.f_images.m_Load2(p_name+"_"+String.valueOf(index)+".jpg","bg_cutscn"+String.valueOf(bb_Cutscene.bb_Cutscene_cutsceneNumber)+String.valueOf(index),false,true,false,0,0,0,false,"").f_image);
				f_w+=f_imgList.m_Last().m_Width();
				index+=1;
				bb_std_lang.print("Loaded Single");
				continue;
			}
			// A double file holds two consecutive pieces stacked vertically
			if(bb_graphics.bb_graphics_LoadImage("graphics/"+p_name+"_"+String.valueOf(index)+"_"+String.valueOf(index+1)+".jpg",1,bb_graphics_Image.g_DefaultFlags)!=null){
				bb_graphics_Image tmpImg=bb_framework.bb_framework_game.f_images.m_Load2(p_name+"_"+String.valueOf(index)+"_"+String.valueOf(index+1)+".jpg","bg_cutscn"+String.valueOf(bb_Cutscene.bb_Cutscene_cutsceneNumber)+String.valueOf(index),false,true,false,0,0,0,false,"").f_image;
				f_imgList.m_AddLast12(tmpImg.m_GrabImage(0,0,tmpImg.m_Width(),tmpImg.m_Height()/2,1,bb_graphics_Image.g_DefaultFlags));
				f_imgList.m_AddLast12(tmpImg.m_GrabImage(0,tmpImg.m_Height()/2,tmpImg.m_Width(),tmpImg.m_Height()/2,1,bb_graphics_Image.g_DefaultFlags));
				// Example: name_1.jpg and name_2_3.jpg, with no piece 4, give three images and f_w
				// = 1 + w1 + 2*w23.
				f_w+=tmpImg.m_Width()*2;
				index+=2;
				bb_std_lang.print("Loaded Double");
				continue;
			}
			break;
		}while(!(false));
		f_h=f_imgList.m_First().m_Height();
		return this;
	}
	public bb_Cutscene_PatchworkImage g_new2(){
		return this;
	}
	public int m_Draw10(int p_x,int p_y,float p_scale){
		float tmpX=0.0f;
		bb_list_Enumerator11 enumerator=f_imgList.m_ObjectEnumerator();
		while(enumerator.m_HasNext()){
			bb_graphics_Image img=enumerator.m_NextObject();
			// Each piece starts where the previous scaled piece ended, and all pieces share p_y.
			bb_graphics.bb_graphics_DrawImage2(img,(float)(p_x)+tmpX,(float)(p_y),0.0f,p_scale,p_scale,0);
			tmpX+=(float)img.m_Width()*p_scale;
		}
		return 0;
	}
}
