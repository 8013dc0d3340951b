/*
 * Holds four float insets (up, down, left, right) that bb_char_Char.m_DrawClip2 trims from a
 * glyph's rectangle.
 */
package com.elnedor.faeriesolitaire;

class bb_char_BorderClip{

//***** bb_char_BorderClip *****

	float f_up=0.0f;
	float f_down=0.0f;
	float f_left=0.0f;
	float f_right=0.0f;
	public bb_char_BorderClip g_new( float t_up,float t_down,float t_left,float t_right){
		this.f_up=t_up;
		this.f_down=t_down;
		this.f_left=t_left;
		this.f_right=t_right;
		return this;
	}
}
