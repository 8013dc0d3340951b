/*
 * Draws one frame of an image as a sprite inside a scrolling list. It can take an image that is
 * already loaded (g_new), or a path plus a random frame, with the load put off until m_Load5 runs.
 * When f_clipImg is set, m_Update6 recomputes the clip rectangle from the scroll area and the
 * global vertical scroll. m_Render2 draws the chosen frame with this sprite's tint and scaled
 * alpha, then restores the graphics state.
 */
package com.elnedor.faeriesolitaire;

//*****************************************
//*****************************************
//	A sprite showing one frame of an image,
//	optionally clipped to its scroll area.
class bb_ScrollElements_ImageList extends bb_framework_Sprite{
	int f_frameNum=0;
	String f_imgTarget="";
	int f_targetFrame=0;
	boolean f_clipImg=false;
	/**
	 * Changed only by m_Update6, and only while f_clipImg is true.
	 */
	bb_char_BorderClip f_bClip=new bb_char_BorderClip().g_new(0.0f,0.0f,0.0f,0.0f);

	/**
	 * The frame stays at 0 here, so a multi-frame image shows its first frame until f_targetFrame
	 * is changed.
	 */
	public bb_ScrollElements_ImageList g_new(bb_graphics_Image img,int frames)  {
		super.g_new2();
		this.f_x=0.0f;
		this.f_y=0.0f;
		bb_framework_GameImage t_gimg=new bb_framework_GameImage().g_new();
		t_gimg.f_image=img;
		this.f_image=t_gimg;
		this.f_visible=true;
		this.f_frameNum=frames;
		f_image.m_CalcSize();
		return this;
	}
	
	// Picks a random frame; the image itself is loaded later by m_Load5.
	public bb_ScrollElements_ImageList g_new2(String img,int frames)  {
		super.g_new2();
		this.f_imgTarget=img;
		this.f_x=0.0f;
		this.f_y=0.0f;
		this.f_visible=true;
		this.f_frameNum=frames;
		this.f_targetFrame=(int)(float)Math.floor(bb_random.bb_random_Rnd3(frames));
		return this;
	}
	
	public bb_ScrollElements_ImageList g_new3(){
		super.g_new2();
		return this;
	}
	
	public void m_Center(){
		// Sets the anchor to the image's middle, since m_Render2 subtracts dx*w and dy*h from the
		// drawing position.
		this.f_dx=0.5f;
		this.f_dy=0.5f;
	}
	
	/**
	 * Loads the whole file first; with more than one frame it reloads it as a strip of equal-width
	 * frames, so a 400-pixel-wide image with 4 frames gives frames 100 pixels wide.
	 */
	public void m_Load5(){
		bb_framework_GameImage t_gimg=new bb_framework_GameImage().g_new();
		t_gimg.m_Load(this.f_imgTarget,false,false,0,0,0,false,"");
		if(this.f_frameNum>1){
			t_gimg.m_LoadAnim(this.f_imgTarget,t_gimg.f_image.m_Width()/this.f_frameNum,t_gimg.f_image.m_Height(),this.f_frameNum,t_gimg.f_image,false,false,0,0,0,false,"");
			
		}
		this.m_SetImage(t_gimg);
	}
	
	public void m_Update6(float x,float y,float w,float h,float cx,float cy){
		if(this.f_clipImg){
			// Adds the container offset and the shared vertical scroll to the sprite's position
			// before working out the visible part.
			this.f_bClip=bb_angelfont.bb_angelfont_GrabClipping(x,y,w,h,this.f_x+cx,this.f_y+cy+bb_Scroll_ScrollList.g_gYScroll,this.f_image.f_w,this.f_image.f_h);
		}
	}
	
	public void m_Render2(float xOff,float yOff){
		bb_graphics.bb_graphics_PushMatrix();
		// Saves the current global alpha so this sprite's alpha multiplies with it and can be
		// restored after drawing.
		bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetColor(this.f_red,this.f_green,this.f_blue);
		bb_graphics.bb_graphics_SetAlpha(this.f_alpha*bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue);
		// The position is floored to whole pixels before the anchor offset is applied.
		f_image.m_Draw((float)Math.floor(this.f_x+xOff)-this.f_dx*this.f_image.f_w,(float)Math.floor(this.f_y+yOff)-this.f_dy*this.f_image.f_h,0.0f,f_scaleX,f_scaleY,this.f_targetFrame);
		// Puts the colour back to white and the alpha back to its saved value, so later draws are
		// not tinted by this sprite.
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(bb_FaerieEngine.bb_FaerieEngine_tmpAlphaValue);
		bb_graphics.bb_graphics_PopMatrix();
	}
}
