/*
 * Runs the game loop. OnCreate sizes the virtual screen to the device, makes the banks, the fade
 * and the delta timer, and asks for 60 updates a second. OnUpdate then advances the timer, the
 * fade, the override hook and the current screen, in that order. OnRender draws the screen and
 * then the fade over it, inside one scale to device size. A screen change goes through the fade:
 * when a fade out ends, the fade calls FadeOutOver, which makes the waiting next screen current.
 */
package com.elnedor.faeriesolitaire;

/**
 * The app: owns the image and sound banks, the screen fade and the current screen, and runs
 * them every frame.
 */
class bb_framework_DiddyApp extends bb_app_App
{
	bb_framework_ImageBank f_images;
	bb_framework_SoundBank f_sounds;
	bb_framework_Screen f_currentScreen;
	// Becomes current when the running fade out is over.
	bb_framework_Screen f_nextScreen;
	bb_framework_ScreenFade f_screenFade;

	public bb_framework_DiddyApp g_new()
	{
		// super.g_new registers this app with the device. The static game reference is how the
		// screens and the fade reach the app.
		super.g_new();
		bb_framework.bb_framework_game=this;
		return this;
	}

	public int m_OnCreate()
	{
		bb_framework.bb_framework_DEVICE_WIDTH=bb_graphics.bb_graphics_DeviceWidth();
		bb_framework.bb_framework_DEVICE_HEIGHT=bb_graphics.bb_graphics_DeviceHeight();
		// The virtual screen starts at device size, so both ratios are 1 until the game calls
		// SetScreenSize.
		m_SetScreenSize(bb_framework.bb_framework_DEVICE_WIDTH,bb_framework.bb_framework_DEVICE_HEIGHT,false);
		f_images=(new bb_framework_ImageBank()).g_new();
		f_sounds=(new bb_framework_SoundBank()).g_new();
		f_screenFade=(new bb_framework_ScreenFade()).g_new();
		// The fade's Update reads this timer's delta, so the timer must exist before the first
		// update.
		bb_framework.bb_framework_dt=(new bb_framework_DeltaTimer()).g_new(60.0f);
		bb_app.bb_app_SetUpdateRate(60);
		return 0;
	}

	public int m_OnUpdate()
	{
		// The delta is updated first, because the fade's Update adds the new delta to its counter.
		bb_framework.bb_framework_dt.m_UpdateDelta();
		f_screenFade.m_Update();
		m_OverrideUpdate();
		// During a fade the screen is frozen unless the fade allowed screen updates.
		// f_currentScreen must be set before the first update, or this call throws.
		if(!f_screenFade.f_active || f_screenFade.f_allowScreenUpdate){
			f_currentScreen.m_Update2();
		}
		return 0;
	}

	// Runs before the current screen's update every frame; the game overrides it.
	public void m_OverrideUpdate()
	{
	}

	public int m_OnRender()
	{
		bb_graphics.bb_graphics_PushMatrix();
		bb_graphics.bb_graphics_Scale(bb_framework.bb_framework_SCREENX_RATIO,bb_framework.bb_framework_SCREENY_RATIO);
		f_currentScreen.m_Render();
		// The fade is drawn after the screen so that its black veil covers it.
		f_screenFade.m_Render();
		bb_graphics.bb_graphics_PopMatrix();
		return 0;
	}

	// Called by the screen fade when a fade out is over.
	public void m_FadeOutOver()
	{
		if(f_nextScreen!=null){
			bb_framework_Screen t_screen=f_nextScreen;
			// The field is cleared before PreStart, so a Start that queues another screen does not
			// have that screen wiped out afterwards.
			f_nextScreen=null;
			t_screen.m_PreStart();
		}
	}

	/**
	 * The game draws on a w x h screen; the ratios scale it to the device. useAspect is not
	 * acted on (every caller passes false).
	 */
	public int m_SetScreenSize(float w,float h,boolean useAspect)
	{
		bb_framework.bb_framework_SCREEN_WIDTH=w;
		bb_framework.bb_framework_SCREEN_HEIGHT=h;
		bb_framework.bb_framework_SCREEN_WIDTH2=w/2.0f;
		bb_framework.bb_framework_SCREEN_HEIGHT2=h/2.0f;
		// For example, a 1024x768 device with a 512x384 screen gives ratios of 2 and 2. A w or h
		// of 0 gives an infinite ratio.
		bb_framework.bb_framework_SCREENX_RATIO=bb_framework.bb_framework_DEVICE_WIDTH/w;
		bb_framework.bb_framework_SCREENY_RATIO=bb_framework.bb_framework_DEVICE_HEIGHT/h;
		return 0;
	}

	public int m_SoundSetVolume(int percent)
	{
		// This covers channels 0 to 31, the same range GameSound.m_Play searches; 50 percent sets
		// each volume to 0.5.
		for(int t_channel=0;t_channel<32;t_channel=t_channel+1){
			bb_audio.bb_audio_SetChannelVolume(t_channel,(float)(percent)/100.0f);
		}
		return 0;
	}

	public int m_MusicSetVolume(int percent)
	{
		bb_audio.bb_audio_SetMusicVolume((float)(percent)/100.0f);
		return 0;
	}
}
