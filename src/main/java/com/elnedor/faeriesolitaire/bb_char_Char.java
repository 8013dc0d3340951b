/*
 * Describes one bitmap-font glyph: its source rectangle, page, draw offsets and advance. It draws
 * that glyph at a pen position, either whole or with trimmed edges.
 */
package com.elnedor.faeriesolitaire;

class bb_char_Char{

//***** bb_char_Char *****

	int f_x=0;
	int f_y=0;
	int f_width=0;
	int f_height=0;
	int f_page=0;
	int f_xOffset=0;
	int f_yOffset=0;
	int f_xAdvance=0;
	public bb_char_Char g_new( int t_xx,int t_yy,int t_w,int t_h,int t_xoff,int t_yoff,int t_adv,int t_page){
		this.f_x=t_xx;
		this.f_y=t_yy;
		this.f_width=t_w;
		this.f_height=t_h;
		this.f_page=t_page;
		this.f_xOffset=t_xoff;
		this.f_yOffset=t_yoff;
		this.f_xAdvance=t_adv;
		return this;
	}
	public bb_char_Char g_new2(){
		return this;
	}
	/**
	 * Left and up insets shift both the destination and the source origin, and the size shrinks by
	 * both opposite insets, so width 20 with left 2 and right 3 draws 15. Returns 0 always.
	 */
	public int m_DrawClip2( bb_graphics_Image t_image,int t_xx,int t_yy,bb_char_BorderClip t_bc){
		bb_graphics.bb_graphics_DrawImageRect(t_image,(float)(this.f_xOffset+t_xx)+t_bc.f_left,(float)(this.f_yOffset+t_yy)+t_bc.f_up,(int)((float)this.f_x+t_bc.f_left),(int)((float)this.f_y+t_bc.f_up),(int)((float)this.f_width-t_bc.f_left-t_bc.f_right),(int)((float)this.f_height-t_bc.f_down-t_bc.f_up),0);
		return 0;
	}
	public int m_Draw7( bb_graphics_Image t_image,int t_xx,int t_yy){
		bb_graphics.bb_graphics_DrawImageRect(t_image,(float)(this.f_xOffset+t_xx),(float)(this.f_yOffset+t_yy),this.f_x,this.f_y,this.f_width,this.f_height,0);
		return 0;
	}
}
