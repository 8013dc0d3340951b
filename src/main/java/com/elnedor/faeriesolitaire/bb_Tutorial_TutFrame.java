/*
 * The decorative frame for the tutorial images, drawn from a packed texture atlas entry whose size
 * is read once at construction.
 */
package com.elnedor.faeriesolitaire;

class bb_Tutorial_TutFrame {
	bb_PackedImage_TPackedTexture f_atlas = null;
	float f_w = .0f;	float f_h = .0f;
	String f_name = "";
	public bb_Tutorial_TutFrame g_new(bb_PackedImage_TPackedTexture t_tAtlas){
		f_atlas = t_tAtlas;
		f_w=f_atlas.m_getW("tutorial_frame");
		f_h=f_atlas.m_getH("tutorial_frame");
		return this;
	}
	public bb_Tutorial_TutFrame g_new2(){
		return this;
	}
	public void m_Render3(int t_x,int t_y){
		// bb_Tutorial_TutImg.m_Render calls this after the images, so the frame is drawn on top at
		// the image's position.
		f_atlas.m_Draw6("tutorial_frame",t_x,t_y,.0f,1.0f,1.0f,0.5f,0.5f);
	}
}
