/*
 * Draws and measures named sprites packed into atlas images. Each atlas is loaded as a pattern
 * package that holds one image and its named rectangles. A lookup by name caches the found
 * rectangle in f_Pattern and its image in f_img, so repeated calls with the same name skip the
 * search. m_grab, m_DrawClip, m_getW and m_getH all go through this cache.
 */
package com.elnedor.faeriesolitaire;

class bb_PackedImage_TPackedTexture {
	bb_list_List3 f_Patterns=new bb_list_List3().g_new();
	bb_PackedImage_TPattern f_Pattern=new bb_PackedImage_TPattern().g_new2();
	bb_graphics_Image f_img=null;
	public void m_addTexture(String tmpImgName,int numberOfAtlases){
		// -1 loads the single sheet tmpImgName. A count below 1 first counts sheets named atlas_1,
		// atlas_2 and so on. Each sheet then loads as its own package.
		if (numberOfAtlases==-1) {
			f_Patterns.m_AddLast3(new bb_PackedImage_TPatternPackage().g_new(tmpImgName));
			f_Pattern=f_Patterns.m_Last().f_Pattern;
		}else {
			if (numberOfAtlases<1) {
				// count the atlases by loading them until one is missing
				numberOfAtlases=0;
				while(true) {
					if(bb_graphics.bb_graphics_LoadImage("graphics/"+tmpImgName+"atlas_"+String.valueOf(numberOfAtlases+1)+".png",1,bb_graphics_Image.g_DefaultFlags)!=null){
						numberOfAtlases+=1;
					}else{
						break;
					}
				}
			}
			if (numberOfAtlases>=1) {
				for(int i=0;i<numberOfAtlases;i=i+1){
					m_addTexture(tmpImgName+"atlas_"+String.valueOf(i+1),-1);
					bb_std_lang.print("Loading "+tmpImgName+"atlas_"+String.valueOf(i+1));
				}
			}
		}
	}
	public bb_PackedImage_TPackedTexture g_new(String tmpImgName,int numberOfAtlases){
		// An empty name builds a texture with no packages.
		if(tmpImgName.compareTo("")!=0){
			m_addTexture(tmpImgName,numberOfAtlases);
		}
		return this;
	}
	public void m_FindPattern(String s){
		f_img=null;
		bb_list_Enumerator it=f_Patterns.m_ObjectEnumerator();
		while(it.m_HasNext()){
			bb_PackedImage_TPatternPackage patPack=it.m_NextObject();
			f_Pattern=patPack.m_FindPattern(s);
			if(f_Pattern!=null && f_Pattern.f_Name.compareTo(s)==0){
				f_img=patPack.f_img;
				break;
			}
		}
		// When no package matches, it falls back to the first package's image and its first
		// rectangle, so an unknown name draws that sprite instead.
		if(f_img==null){
			f_img=f_Patterns.m_First().f_img;
			f_Pattern=f_Patterns.m_First().f_Patterns.m_First();
		}
	}
	public bb_graphics_Image m_grab(String s){
		if ((f_Pattern==null || f_Pattern.f_Name.compareTo(s)!=0)) {
			m_FindPattern(s);
		}
		return f_img.m_GrabImage((int)(float)Math.floor((float)(f_Pattern.f_X)),(int)(float)Math.floor((float)(f_Pattern.f_Y)),f_Pattern.f_Width,f_Pattern.f_Height,1,bb_graphics_Image.g_DefaultFlags);
	}
	public void m_CheckAtlases(){
		// Rechecks images only when more than one atlas package is loaded.
		if (f_Patterns.m_Count()>1) {
			bb_list_Enumerator it=f_Patterns.m_ObjectEnumerator();
			while(it.m_HasNext()){
				bb_PackedImage_TPatternPackage t_tmpPatPack=it.m_NextObject();
				if (t_tmpPatPack.m_ReloadImage()) {
					bb_std_lang.print("Had to reload "+t_tmpPatPack.f_imgName+"!");
				}
			}
		}
	}
	public void m_DrawClip(String s,int x,int y,float angle,float sx,float sy,float offsetx,float offsety,
		float clipy1,float clipy2,float clipx1,float clipx2){
		if ((f_Pattern==null || f_Pattern.f_Name.compareTo(s)!=0)) {
			m_FindPattern(s);
		}
		// The handle is a fraction of the rectangle: offsetx 0.5 on width 100 sets it at 50.
		f_img.m_SetHandle((int)(f_Pattern.f_Width*offsetx),(int)(f_Pattern.f_Height*offsety));
		// Clips trim the source rectangle and shift the draw point: width 100 with clipx1 10 and
		// clipx2 20 copies 70 pixels from X+10 and draws them at x+10.
		bb_graphics.bb_graphics_DrawImageRect2(f_img,(float)(x)+clipx1,(float)(y)+clipy1,(int)(f_Pattern.f_X+clipx1),(int)(f_Pattern.f_Y+clipy1),(int)(f_Pattern.f_Width-clipx2-clipx1),(int)(f_Pattern.f_Height-clipy2-clipy1),angle,sx,sy,0);
	}
	public void m_Draw6(String s,int x,int y,float angle,float sx,float sy,float offsetx,float offsety){
		m_DrawClip(s,x,y,angle,sx,sy,offsetx,offsety,0.0f,0.0f,0.0f,0.0f);
	}
	public int m_getW(String name){
		if ((f_Pattern==null || f_Pattern.f_Name.compareTo(name)!=0)) {
			m_FindPattern(name);
		}
		return f_Pattern.f_Width;
	}
	public int m_getH(String name){
		if ((f_Pattern==null || f_Pattern.f_Name.compareTo(name)!=0)) {
			m_FindPattern(name);
		}
		return f_Pattern.f_Height;
	}
}
