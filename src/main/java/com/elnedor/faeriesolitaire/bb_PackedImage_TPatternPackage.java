/*
 * Loads one atlas, taking the image from graphics/<name>.png and its rectangles from
 * graphics/<name>.txt. It finds rectangles by name and reloads the image when it is null or not
 * loaded.
 */
package com.elnedor.faeriesolitaire;

class bb_PackedImage_TPatternPackage {
	String f_imgName="";
	bb_graphics_Image f_img=null;
	bb_PackedImage_TPattern f_Pattern=new bb_PackedImage_TPattern().g_new2();
	bb_list_List2 f_Patterns=new bb_list_List2().g_new();
	public bb_PackedImage_TPatternPackage g_new(String tmpImgName){
		f_imgName="graphics/"+tmpImgName;
		f_img=bb_graphics.bb_graphics_LoadImage(f_imgName+".png",1,bb_graphics_Image.g_DefaultFlags);
		String packString=bb_app.bb_app_LoadString(f_imgName+".txt");
		int packStringID=0;
		f_Pattern=new bb_PackedImage_TPattern().g_new2();
		String[] packStringSplit=bb_std_lang.split(packString,"\n");
		String line;
		// After one header line, each record is five lines: name, x, y, width, height. So the
		// second to sixth lines form the first rectangle, and the seventh to eleventh the second.
		for(int i=0;i<bb_std_lang.arrayLength(packStringSplit);i=i+1){
			line=packStringSplit[i];
			int lineKind=packStringID;
			if(lineKind==0){
				// the first line holds a number that is parsed but not kept
				Integer.parseInt(line.trim().trim());
			}else if(lineKind==1){
				f_Pattern.f_Name=line.trim();
			}else if(lineKind==2){
				f_Pattern.f_X=Integer.parseInt(line.trim().trim());
			}else if(lineKind==3){
				f_Pattern.f_Y=Integer.parseInt(line.trim().trim());
			}else if(lineKind==4){
				f_Pattern.f_Width=Integer.parseInt(line.trim().trim());
			}else if(lineKind==5){
				f_Pattern.f_Height=Integer.parseInt(line.trim().trim());
				f_Patterns.m_AddLast2(f_Pattern);
				f_Pattern=new bb_PackedImage_TPattern().g_new2();
				// Resetting to 0 before the increment below makes the next line a name, so the
				// header is read only once; a non-numeric value throws NumberFormatException.
				packStringID=0;
			}
			packStringID+=1;
		}
		return this;
	}
	public bb_PackedImage_TPatternPackage g_new2(){
		return this;
	}
	public bb_PackedImage_TPattern m_FindPattern(String s){
		bb_list_Enumerator2 it=f_Patterns.m_ObjectEnumerator();
		while(it.m_HasNext()){
			bb_PackedImage_TPattern pattern=it.m_NextObject();
			if(pattern.f_Name.compareTo(s)==0){
				return pattern;
			}
		}
		// Returns the first rectangle when no name matches, so callers must compare the name.
		return f_Patterns.m_First();
	}
	public boolean m_ReloadImage(){
		boolean reloadImage=false;
		if (f_img==null) {
			f_img=bb_graphics.bb_graphics_LoadImage(f_imgName+".png",1,bb_graphics_Image.g_DefaultFlags);
			reloadImage=true;
		}else if (f_img.m_Loaded()==0) {
			f_img=bb_graphics.bb_graphics_LoadImage(f_imgName+".png",1,bb_graphics_Image.g_DefaultFlags);
			reloadImage=true;
		}
		return reloadImage;
	}
}
