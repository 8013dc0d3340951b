/*
 * A rectangular screen element with a position, a size and the most recent pointer results.
 * m_IsMouseOver checks the rectangle against the pointer and caches the answer in f_mouseOver.
 * m_IsMouseUp builds on that check, so a press counts only when the release flag is set while the
 * pointer is inside.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest_UIElement {
	float f_x = .0f;
	float f_y = .0f;
	int f_w = 0;
	int f_h = 0;
	boolean f_centered = true;
	boolean f_mouseOver = false;
	boolean f_pressed = false;

	public bb_ToolChest_UIElement g_new(float t_xx,float t_yy,int t_ww,int t_hh){
		f_x = t_xx;
		f_y = t_yy;
		f_w = t_ww;
		f_h = t_hh;
		return this;
	}
	public bb_ToolChest_UIElement g_new2(){
		return this;
	}
	public void m_Set8(float t_xx,float t_yy,int t_ww,int t_hh){
		f_x = t_xx;
		f_y = t_yy;
		f_w = t_ww;
		f_h = t_hh;
	}
	public void m_Set9(bb_ToolChest_UIElement t_oEle){
		f_x = t_oEle.f_x;
		f_y = t_oEle.f_y;
		f_w = t_oEle.f_w;
		f_h = t_oEle.f_h;
	}
	public void m_Set10(float t_xx,float t_yy){
		f_x = t_xx;
		f_y = t_yy;
	}
	public boolean m_IsMouseOver(){
		// A centred element treats f_x and f_y as the middle of the rectangle; otherwise the hit
		// area is computed by clickHitArea2.
		if( f_centered == true){
			f_mouseOver = bb_ToolChest.bb_ToolChest_clickHitAreaCentered(f_x,f_y,f_w,f_h );
		}else{
			f_mouseOver = bb_ToolChest.bb_ToolChest_clickHitArea2(f_x,f_y,f_w,f_h);
		}
		return f_mouseOver;
	}
	public boolean m_IsMouseUp(){
		// This is cleared on every call, so f_pressed only reflects the current frame and never
		// latches.
		f_pressed = false;
		if( m_IsMouseOver() && bb_FaerieEngine.bb_FaerieEngine_isMouseUp ){ f_pressed = true; }
		return f_pressed;
	}
}
