/*
 * Shows the startup logo over a background, then moves on to the next screen. m_Start picks the
 * logo by game name, loads the background if none is set, starts a screen fade, sets the current
 * font and starts the timer; it must run before m_Render, which draws f_logoImage. m_Update2
 * leaves after 3 seconds or on a key or mouse hit, going to "tutorial" when no saved state exists
 * and to "selector" otherwise.
 */
package com.elnedor.faeriesolitaire;

class bb_Splash_SplashScreen extends bb_FaerieEngine_FaeScreen
{
	bb_framework_GameImage f_logoImage;
	boolean f_splashDone;
	bb_ToolChest_Timer f_timer;
	
	public bb_Splash_SplashScreen()
	{
		f_logoImage = null;
		f_splashDone = false;
		f_timer = (new bb_ToolChest_Timer()).g_new();
	}
	
	@Override
	public bb_Splash_SplashScreen g_new()
	{
		super.g_new();
		f_name = "splash";
		return this;
	}
	
	@Override
	public void m_OnResize()
	{
	}
	
	@Override
	public void m_Start()
	{
		bb_std_lang.print("Splash Started");
		if(bb_FaerieEngine.bb_FaerieEngine_realGameName.compareTo("fs2") == 0)
		{
			f_logoImage = bb_framework.bb_framework_game.f_images.m_Find("fs2_logo");
		}
		else 
		{
			f_logoImage = bb_framework.bb_framework_game.f_images.m_Find("splash");
			f_logoImage.m_MidHandle(true);
		}	
		if(f_background == null)
		{
			f_background = bb_framework.bb_framework_game.f_images.m_Find("bg3");
			f_background.m_MidHandle(true);
		}
		bb_framework.bb_framework_game.f_screenFade.m_Start2(25.0f, false, false, false, true);
		// The font is created only the first time and reused from the shared list after that.
		if(bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30") == false)
		{
			bb_FaerieEngine.bb_FaerieEngine_currentFont = (new bb_angelfont_AngelFont()).g_new("fonts/MP_30");
		}
		else
		{
			bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		f_splashDone = false;
		f_timer.m_Start();
		bb_std_lang.print("Splash Start Finished");
	}

	@Override
	public void m_Render()
	{
		bb_graphics.bb_graphics_SetColor(8.0f, 8.0f, 16.0f);
		bb_graphics.bb_graphics_DrawRect(0.0f, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT);
		bb_graphics.bb_graphics_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		if(f_background != null)
		{
			// Using the same width-based factor for both axes keeps the background's aspect ratio.
			f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH / f_background.f_w, bb_framework.bb_framework_SCREEN_WIDTH / f_background.f_w, 0);
		}
		// The logo is scaled by screen height over 768, e.g. 1536 pixels high gives scale 2.
		f_logoImage.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_HEIGHT / 768.0f, bb_framework.bb_framework_SCREEN_HEIGHT / 768.0f, 0);
	}
	
	@Override
	public void m_Update2()
	{
		if(bb_input.bb_input_KeyHit(32) != 0 || bb_input.bb_input_MouseHit(0) != 0 || f_timer.m_GetSecs() >= 3.0f)
		{
			// An empty saved state marks a first run, which is sent to the tutorial.
			if(bb_app.bb_app_LoadState().compareTo("") == 0)
			{
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("tutorial",true);	
			}
			else
			{
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("selector",true);
			}
			
		}
	}
}
