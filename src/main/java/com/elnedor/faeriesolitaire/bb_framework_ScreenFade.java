/*
 * Start2 arms a fade, m_Update advances it by the frame delta on each update, and m_Render draws
 * the veil with f_ratio as its alpha. When a fade out ends, the app is told so that it can switch
 * screens; a fade in just stops.
 */
package com.elnedor.faeriesolitaire;

/**
 * A black veil over the whole screen, fading in (to the screen) or out (to black).
 */
class bb_framework_ScreenFade
{
	boolean f_active=false;
	boolean f_fadeOut=false;
	boolean f_allowScreenUpdate=true;
	// Length in frames at 60 updates a second.
	float f_fadeTime=0.0f;
	float f_counter=0.0f;
	// 0 = screen fully shown, 1 = black.
	float f_ratio=0.0f;

	public bb_framework_ScreenFade g_new()
	{
		return this;
	}

	/**
	 * A fade already running is left as it is. fadeSound and fadeMusic are not acted on (every
	 * caller passes false).
	 */
	public int m_Start2(float time,boolean fadeOut,boolean fadeSound,boolean fadeMusic,boolean allowScreenUpdate)
	{
		if(f_active){
			return 0;
		}
		f_active=true;
		f_fadeTime=time;
		f_fadeOut=fadeOut;
		f_allowScreenUpdate=allowScreenUpdate;
		f_counter=0.0f;
		m_CalcRatio();
		return 0;
	}

	public void m_CalcRatio()
	{
		// For example, with a time of 30 and a counter of 15, the ratio is 0.5 for a fade out and
		// 1 - 0.5 = 0.5 for a fade in. At counter 0 a fade in is fully black.
		f_ratio=f_counter/f_fadeTime;
		// The ratio is clamped because the counter can pass the time by up to one delta.
		if(f_ratio>1.0f){
			f_ratio=1.0f;
		}
		if(!f_fadeOut){
			f_ratio=1.0f-f_ratio;
		}
	}

	public void m_Update()
	{
		if(!f_active){
			return;
		}
		f_counter+=bb_framework.bb_framework_dt.f_delta;
		m_CalcRatio();
		// This check comes after the ratio is worked out. Once the fade is inactive, Render draws
		// nothing, so a finished fade in leaves the screen clear.
		if(f_counter>=f_fadeTime){
			f_active=false;
			if(f_fadeOut){
				bb_framework.bb_framework_game.m_FadeOutOver();
			}
		}
	}

	public void m_Render()
	{
		if(!f_active){
			return;
		}
		bb_graphics.bb_graphics_SetColor(0.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_SetAlpha(f_ratio);
		bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		// The colour and alpha are reset for the next drawing.
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
	}
}
