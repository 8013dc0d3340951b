/*
 * Runs an overlay menu drawn on top of the current screen. It shows a dimmed backdrop, a 4x2 grid
 * of major buttons that switch screens, minor buttons and sliders for sound, music and the XL
 * toggle, a hint bar, timed notifications and a quit dialogue. g_new loads the atlas and font and
 * builds the dialogue, and m_Start lazily creates the widgets and then lays them out through
 * m_OnResize, so it must run before m_Update2 or m_Render use them. Each frame m_Update2 routes
 * input through m_CheckMajorButtons, m_CheckButtons and m_CheckMusicUI, which write f_hintText and
 * global engine flags that m_Render then reads.
 */
package com.elnedor.faeriesolitaire;

class bb_SubMenu_SubMenuScreen extends bb_FaerieEngine_FaeScreen{
	/**
	 * Time of the last notification rotation; m_Update2 swaps the banner text once more than 5000
	 * ms have passed since this value. It stays -1 until g_new stamps it.
	 */
	int f_lastNotificationMS=-1;
	bb_ScrollElements_ScrollElement f_quitDialogue=new bb_ScrollElements_ScrollElement().g_new(0.0f,0.0f);
	/**
	 * Alpha of the black backdrop: m_Start sets it to 0.75, m_Update2 raises it toward a cap of
	 * 0.8 while the submenu is active and lowers it while inactive.
	 */
	float f_backgroundFade=.0f;
	bb_ToolChest_AtlasButton f_ExitButton=null;
	/**
	 * Glow overlay that m_CheckMajorButtons moves onto the hovered grid cell each frame, or parks
	 * at -1024,-1024 when no cell is hovered.
	 */
	bb_ToolChest_AtlasButton f_GlowMajorButton=null;
	/**
	 * Starts off-screen; hover checks in m_CheckButtons and m_CheckMusicUI move it onto the XL,
	 * audio or music button under the mouse.
	 */
	bb_ToolChest_AtlasButton f_GlowMinorButton=null;
	bb_ToolChest_AtlasButton f_XLButton=null;
	bb_ToolChest_AtlasSlider f_VolumeSlider=null;
	bb_ToolChest_AtlasButton f_AudioButton=null;
	bb_ToolChest_AtlasSlider f_MusicSlider=null;
	bb_ToolChest_AtlasButton f_MusicButton=null;
	bb_graphics_Image f_savingSpinner=null;
	bb_ToolChest_AtlasButton f_GCButton=null;
	/**
	 * Positioned by m_OnResize and drawn by m_DrawMenu only when non-null, and only inside the GC
	 * branch of the layout.
	 */
	bb_ToolChest_AtlasButton f_RateButton=null;
	/**
	 * Anchor box of the major-button grid; m_OnResize sizes and centres it, and both m_DrawMenu
	 * and m_CheckMajorButtons offset every cell from its x and y.
	 */
	bb_ToolChest_UIElement f_MajorButtonPosition=new bb_ToolChest_UIElement().g_new(0.0f,0.0f,1,1);
	/**
	 * While true, m_Update2 handles only the dialogue's input and m_Render draws the dialogue
	 * instead of the menu.
	 */
	boolean f_isQuitDialogActive=false;
	/**
	 * Text shown in the bottom hint bar; m_CheckMajorButtons resets it to this placeholder each
	 * call before hover checks overwrite it.
	 */
	String f_hintText=". . .";
	/**
	 * An empty string means no notification banner is drawn.
	 */
	String f_notificationText="";
	/**
	 * Queue of pending notification strings that m_Update2 pops from the front, one per rotation.
	 */
	bb_list_List9 f_notifications=new bb_list_List9().g_new();
	/**
	 * Builds the dialogue from left to right: the middle strip starts at the left cap's width and
	 * the right cap starts where the middle strip ends, so images must be added in this order for
	 * the f_imgList indexes to line up. The Yes and No buttons carry action strings that m_Update2
	 * reads back through m_Click.
	 */
	public void m_CreateQuitDialog(){
		f_quitDialogue.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"),0.0f,0.0f,1,1.0f,false);
		f_quitDialogue.m_addImage2("graphics/listui/box_middle_880px.png",(float)(f_quitDialogue.f_imgList[0].f_image.f_w),0.0f,1,false);
		f_quitDialogue.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right"),f_quitDialogue.f_imgList[1].f_x+f_quitDialogue.f_imgList[1].f_image.f_w,0.0f,1,1.0f,false);
		f_quitDialogue.m_addTextField("fonts/MP_30",48.0f,42.0f,bb_FaerieEngine.bb_FaerieEngine_GetLS("quit_tap"));
		f_quitDialogue.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},702.0f,32.0f,"fonts/MP_30","Yes");
		// Action "1" is what m_Update2 treats as confirm-and-exit; index 0 relies on Yes being the
		// first button added.
		f_quitDialogue.f_btnList[0].f_btnAction="1";
		f_quitDialogue.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{"btn_generic","btn_generic_down","btn_generic_over"},503.0f,32.0f,"fonts/MP_30","No");
		f_quitDialogue.f_btnList[1].f_btnAction="0";
		// Runs one update against the full screen size once every part has been added.
		f_quitDialogue.m_Update5(f_quitDialogue.f_x,f_quitDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
	}
	/**
	 * Names the screen, loads the submenu texture, selects the MP_30 font and builds the quit
	 * dialogue. Widgets are created later by m_Start.
	 */
	public bb_SubMenu_SubMenuScreen g_new() {
		super.g_new();
		f_name="submenu";
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_addTexture("submenu/",0);
		// Reuses the font already registered in fontList instead of constructing a second copy.
		if(!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")){
			bb_FaerieEngine.bb_FaerieEngine_currentFont=(new bb_angelfont_AngelFont().g_new("fonts/MP_30"));
		}else{
			bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		// Starting the timer here delays the first notification until about 5 s after
		// construction.
		f_lastNotificationMS=bb_app.bb_app_Millisecs();
		m_CreateQuitDialog();
		return this;
	}
	/**
	 * Lays out every widget for the current screen size, with margins scaled by the IDEAL_SCN
	 * ratios. The left column stacks XL, GC and Rate, and the right column stacks audio and music
	 * with their sliders extending leftwards. It dereferences the exit, XL, audio and music
	 * widgets, so it can only run after m_Start has created them.
	 */
	public void m_OnResize(){
		// Puts the exit button's position at half its own width and height from the origin.
		f_ExitButton.m_Set10(f_ExitButton.f_w/2,f_ExitButton.f_h/2);
		// Example: with w=80 and a ratio of 1, x = 40 + 10 = 50.
		f_XLButton.f_x=(float)(f_XLButton.f_w/2)+bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO*10.0f;
		f_XLButton.f_y=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*10.0f+(float)(f_XLButton.f_w/2)+(float)(f_ExitButton.f_h/2)+24.0f;
		if(f_GCButton!=null){
			f_GCButton.f_x=(float)(f_GCButton.f_w/2)+bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO*10.0f;
			f_GCButton.f_y=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*10.0f+10.0f+(float)(f_GCButton.f_w)+(float)(f_GCButton.f_w/2)+(float)(f_ExitButton.f_h/2)+24.0f;
			if(f_RateButton!=null){
				f_RateButton.f_x=(float)(f_RateButton.f_w/2)+bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO*10.0f;
				f_RateButton.f_y=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*10.0f+20.0f+(float)(f_RateButton.f_h*2)+(float)(f_RateButton.f_h/2)+(float)(f_ExitButton.f_h/2)+24.0f;
			}
		}
		f_AudioButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(float)(f_AudioButton.f_w/2)-bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO*10.0f;
		f_AudioButton.f_y=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*10.0f+(float)(f_AudioButton.f_w/2)+(float)(f_ExitButton.f_h/2)+24.0f;
		// The slider's x is the button's left edge minus the slider width plus 10, so the two
		// overlap by 10 px. m_init is re-run after the move, as it is after f_slide changes in
		// m_Start.
		f_VolumeSlider.m_Set10(f_AudioButton.f_x-(float)(f_AudioButton.f_w/2)-(float)(f_VolumeSlider.f_w)+10.0f,f_AudioButton.f_y-(float)(f_AudioButton.f_h/2)+11.0f);
		f_VolumeSlider.m_init();
		f_MusicButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(float)(f_MusicButton.f_w/2)-bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO*10.0f;
		f_MusicButton.f_y=bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO*20.0f+(float)(f_MusicButton.f_w)+(float)(f_MusicButton.f_w/2)+(float)(f_ExitButton.f_h/2)+24.0f;
		f_MusicSlider.m_Set10(f_MusicButton.f_x-(float)(f_MusicButton.f_w/2)-(float)(f_MusicSlider.f_w)+10.0f,f_MusicButton.f_y-(float)(f_MusicButton.f_h/2)+11.0f);
		f_MusicSlider.m_init();
		// Centres the quit dialogue on the screen's half-size point.
		f_quitDialogue.f_x=bb_framework.bb_framework_SCREEN_WIDTH2-f_quitDialogue.f_w/2.0f;
		f_quitDialogue.f_y=bb_framework.bb_framework_SCREEN_HEIGHT2-f_quitDialogue.f_h/2.0f;
		// m_FindPattern sets the shared f_Pattern that the next lines read, so it must come first;
		// the same select-then-read order holds wherever f_Pattern is used.
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("ma_1");
		// The box spans from the first column's anchor to the last: 4 columns give 3 cell widths
		// plus 3 gaps of 24*ratio, and 2 rows give 1 height plus 1 gap of 48*ratio. Example: a
		// 200-px-wide cell at ratio 1 gives 600 + 72 = 672.
		f_MajorButtonPosition.f_w=bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*3+(int)(3.0f*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO));
		f_MajorButtonPosition.f_h=bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*1+(int)(1.0f*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO));
		// Centres that span horizontally, e.g. x = SCREEN_WIDTH2 - 336 for the 672 example; y is
		// lifted a further 24 px.
		f_MajorButtonPosition.f_x=bb_framework.bb_framework_SCREEN_WIDTH2-(float)(f_MajorButtonPosition.f_w/2);
		f_MajorButtonPosition.f_y=bb_framework.bb_framework_SCREEN_HEIGHT2-(float)(f_MajorButtonPosition.f_h/2)-24.0f;
	}
	/**
	 * Runs each time the menu opens. It sets the fade and the active flag, makes sure the atlas is
	 * loaded, and creates any missing widgets once, since the null checks keep them across
	 * openings. It then copies the stored audio levels into the sliders and calls m_OnResize for
	 * the final layout.
	 */
	public void m_Start(){
		f_backgroundFade=0.75f;
		bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=true;
		// An atlas with no patterns is loaded again; otherwise it is only checked.
		if(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Patterns.m_Count()==0){
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_addTexture("submenu/",0);
		}else{
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_CheckAtlases();
		}
		if(f_ExitButton==null){
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("btn_close");
			f_ExitButton=new bb_ToolChest_AtlasButton().g_new(bb_framework.bb_framework_SCREEN_WIDTH-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width/2),bb_framework.bb_framework_SCREEN_HEIGHT-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height/2),bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"btn_close","btn_close_down","btn_close_over");
			// Negative scales mirror the close image on both axes.
			f_ExitButton.f_xScale=-1.0f;
			f_ExitButton.f_yScale=-1.0f;
		}
		if(f_GlowMajorButton==null){
			// Its start position reads f_Pattern as left by the most recent m_FindPattern;
			// m_CheckMajorButtons repositions it every frame anyway.
			f_GlowMajorButton=new bb_ToolChest_AtlasButton().g_new(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width/2),bb_framework.bb_framework_SCREEN_HEIGHT2-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height/2),bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"-1","ma_button_down","ma_button_glow");
		}
		if(f_GlowMinorButton==null){
			f_GlowMinorButton=new bb_ToolChest_AtlasButton().g_new(-1024.0f,-1024.0f,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"-1","mi_button_down","mi_button_glow");
		}
		if(f_XLButton==null){
			f_XLButton=new bb_ToolChest_AtlasButton().g_new(0.0f,0.0f,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"ma_button_down","-1","-1");
			f_XLButton.f_x=(float)(f_XLButton.f_w/2+10);
			f_XLButton.f_y=(float)(f_XLButton.f_w/2+10);
		}
		// The audio button is created together with the volume slider, keyed on the slider being
		// null, so the two always exist as a pair.
		if(f_VolumeSlider==null){
			f_AudioButton=new bb_ToolChest_AtlasButton().g_new(0.0f,0.0f,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"mi_1","-1","-1");
			f_AudioButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(float)(f_AudioButton.f_w/2)-10.0f;
			f_AudioButton.f_y=(float)(f_AudioButton.f_h/2+10);
			// Selects slider_bg so f_Pattern.f_Width below is the slider's width when placing it
			// left of the button.
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("slider_bg");
			f_VolumeSlider=new bb_ToolChest_AtlasSlider().g_new(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"slider_bg","slider_fg","slider_nub",f_AudioButton.f_x-(float)(f_AudioButton.f_w/2)-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width)+10.0f,f_AudioButton.f_y-(float)(f_AudioButton.f_h/2)+11.0f);
		}
		if(f_MusicSlider==null){
			f_MusicButton=new bb_ToolChest_AtlasButton().g_new(0.0f,0.0f,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"mi_2","-1","-1");
			f_MusicButton.f_x=bb_framework.bb_framework_SCREEN_WIDTH-(float)(f_MusicButton.f_w/2)-10.0f;
			f_MusicButton.f_y=(float)(f_MusicButton.f_h+20);
			bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("slider_bg");
			f_MusicSlider=new bb_ToolChest_AtlasSlider().g_new(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"slider_bg","slider_fg","slider_nub",f_MusicButton.f_x-(float)(f_MusicButton.f_w/2)-(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width)+10.0f,f_MusicButton.f_y-(float)(f_MusicButton.f_h)+22.0f);
		}
		if(f_savingSpinner==null){
			f_savingSpinner=bb_framework.bb_framework_game.f_images.m_Find("spinner").f_image;
			// Centring the handle makes the rotation in m_Render spin the spinner about its
			// middle.
			f_savingSpinner.m_SetHandle((float)(f_savingSpinner.m_Width()/2),(float)(f_savingSpinner.m_Height()/2));
		}
		// The GC button is only built when the engine reports GC as available.
		if(bb_FaerieEngine.bb_FaerieEngine_isGCAvailable&&f_GCButton==null){
			f_GCButton=new bb_ToolChest_AtlasButton().g_new(0.0f,0.0f,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas,"mi_8","-1","-1");
			f_GCButton.f_x=(float)(f_GCButton.f_w/2+10);
			f_GCButton.f_y=(float)(f_GCButton.f_w/2+10);
		}
		// Sliders are resynced from the global levels on every opening, so changes made elsewhere
		// show up.
		f_VolumeSlider.f_slide=bb_FaerieEngine.bb_FaerieEngine_audioLevel;
		f_VolumeSlider.m_init();
		f_MusicSlider.f_slide=bb_FaerieEngine.bb_FaerieEngine_musicLevel;
		f_MusicSlider.m_init();
		m_OnResize();
	}
	/**
	 * Draws the menu in layers: dim backdrop, top bar and gold text, exit button, the 8-cell grid,
	 * sliders and minor buttons, and finally both glow overlays so they sit on top of the buttons
	 * they highlight.
	 */
	public void m_DrawMenu(){
		bb_graphics.bb_graphics_SetAlpha(f_backgroundFade);
		bb_graphics.bb_graphics_SetColor(0.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("bottom_bar");
		// Drawn with an x scale of SCREEN_WIDTH, a y scale of -1 and a zero handle at y equal to
		// the pattern height, so the flipped bar spans from that height up to the top edge.
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_Draw6("bottom_bar",0,bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height,0.0f,bb_framework.bb_framework_SCREEN_WIDTH,-1.0f,0.0f,0.0f);
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("bottom_bar");
		// Shows the player's formatted cash, anchored 32 px in from the right edge near the top.
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("gold")+": "+bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash),(int)(bb_framework.bb_framework_SCREEN_WIDTH-32.0f),4,1.0f,1.0f,0.0f);
		f_ExitButton.m_Render();
		// The gamepad hint over the exit button is drawn only when a controls atlas is loaded.
		if(bb_FaerieEngine.bb_FaerieEngine_controlsAtlas!=null){
			bb_FaerieEngine.bb_FaerieEngine_controlsAtlas.m_Draw6("gamepad_b",(int)f_ExitButton.f_x,(int)f_ExitButton.f_y,0.0f,1.0f,1.0f,0.5f,0.5f);
		}
		// Cells are numbered 1 to 8 row by row; the number picks both the image ma_N and the label
		// key sub_N.
		int t_tmpNumber=1;
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("ma_1");
		for(int t_y=0;t_y<2;t_y=t_y+1){
			for(int t_x=0;t_x<4;t_x=t_x+1){
				boolean t_isAvailable=true;
				// Cells 2 and 3 are greyed unless currentGameName is exactly "fs1"; cell 8 is
				// always greyed.
				if(t_tmpNumber==2&&bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")!=0){
					t_isAvailable=false;
				}
				if(t_tmpNumber==3&&bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")!=0){
					t_isAvailable=false;
				}
				if(t_tmpNumber==8){
					t_isAvailable=false;
				}
				// With the "iap" flag, cell 8's number becomes 9, so it draws ma_9 and sub_9 while
				// still greyed; the increment below then takes the counter to 10 at the end of the
				// loop.
				if(t_tmpNumber==8&&bb_FaerieEngine.bb_FaerieEngine_flags.indexOf("iap")!=-1){
					t_tmpNumber=t_tmpNumber+1;
				}
				// A grey tint of 100 is applied before drawing an unavailable cell and reset to
				// white after its label.
				if(!t_isAvailable){
					bb_graphics.bb_graphics_SetColor(100.0f,100.0f,100.0f);
				}
				// Cell anchor = grid x + w*col + col*24*ratio + 2 px. Example: col 2, w 200, ratio
				// 1 gives grid x + 400 + 48 + 2 = grid x + 450; y follows the same pattern with h
				// and 48*ratio.
				bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_Draw6("ma_"+String.valueOf(t_tmpNumber),(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)+2.0f),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)+3.0f),0.0f,1.0f,1.0f,0.5f,0.5f);
				// The label sits at half a cell height below the row's anchor, 4 px higher, scaled
				// to 0.75.
				bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("sub_"+String.valueOf(t_tmpNumber)),(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height)*(t_y+0.5f)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)-4.0f),0.75f,0.5f,0.0f);
				if(!t_isAvailable){
					bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
					// Unavailable cells get a two-line overlay placed 10 px above and 10 px below
					// a point 24 px above the cell anchor; cells 2 and 3 get a different message
					// from cell 8.
					if(t_tmpNumber==2||t_tmpNumber==3){
						bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("Switch",(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)-24.0f-10.0f),0.9f,0.5f,0.0f);
						bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("to FS1!",(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)-24.0f+10.0f),1.0f,0.5f,0.0f);
					}else{
						bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("Coming",(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)-24.0f-10.0f),0.9f,0.5f,0.0f);
						bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("Soon!",(int)(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO)),(int)(f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO)-24.0f+10.0f),1.0f,0.5f,0.0f);
					}
				}
				t_tmpNumber=t_tmpNumber+1;
			}
		}
		f_VolumeSlider.m_Render();
		f_MusicSlider.m_Render();
		f_AudioButton.m_Render();
		f_MusicButton.m_Render();
		f_XLButton.m_Render();
		if(f_GCButton!=null&&bb_FaerieEngine.bb_FaerieEngine_isGCAvailable){
			f_GCButton.m_Render();
		}
		if(f_RateButton!=null){
			f_RateButton.m_Render();
		}
		f_GlowMajorButton.m_Render();
		f_GlowMinorButton.m_Render();
	}
	/**
	 * While the quit dialogue is open, the screen is blacked out at 0.9 alpha and the dialogue is
	 * drawn instead of the menu. Otherwise the menu and hint bar are drawn only while the submenu
	 * flag is set. The saving spinner and the notification banner are drawn in both cases.
	 */
	public void m_Render(){
		if(f_isQuitDialogActive){
			bb_graphics.bb_graphics_SetAlpha(0.9f);
			bb_graphics.bb_graphics_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.bb_graphics_SetAlpha(1.0f);
			f_quitDialogue.m_Render();
		}else{
			if(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
				// notify_middle starts 320 px left of centre and is stretched by 640, ending 320
				// px right of it where the right cap goes; the left cap's handle of 1.0 makes it
				// end where the middle begins.
				int t_distance=320;
				m_DrawMenu();
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y=bb_framework.bb_framework_SCREEN_HEIGHT-64.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
				bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_Draw6("notify_middle",(int)(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(t_distance)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,640,1.0f,0.0f,0.0f);
				bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_Draw6("notify_left",(int)(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(t_distance)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,1.0f,1.0f,1.0f,0.0f);
				bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_Draw6("notify_right",(int)(bb_framework.bb_framework_SCREEN_WIDTH2+(float)(t_distance)),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y),0.0f,1.0f,1.0f,0.0f,0.0f);
				// currentFont is global, so the hint is drawn in MP_18 and the font is then set
				// back to MP_30 for every later draw.
				bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_checkNew("fonts/MP_18");
				bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawHTML2(f_hintText,(int)(bb_framework.bb_framework_SCREEN_WIDTH2),(int)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y+4.0f),1,0,new float[]{0.0f,0.0f,0.0f});
				bb_FaerieEngine.bb_FaerieEngine_currentFont=bb_angelfont_AngelFont.g_checkNew("fonts/MP_30");
			}
		}
		// Alpha follows savingTextFade as it counts down: above 2 it is |v-3|, so 3 gives 0 and 2
		// gives 1 (fade in); between 1 and 2 it is held at 1; below 1 it equals v (fade out).
		// m_Update2 lowers the value by delta*0.125 per frame.
		if(bb_FaerieEngine.bb_FaerieEngine_savingTextFade>0.0f){
			bb_graphics.bb_graphics_SetAlpha(bb_FaerieEngine.bb_FaerieEngine_savingTextFade);
			if(bb_FaerieEngine.bb_FaerieEngine_savingTextFade>2.0f){
				bb_graphics.bb_graphics_SetAlpha(bb_math.bb_math_Abs2(bb_FaerieEngine.bb_FaerieEngine_savingTextFade-3.0f));
			}else{
				if(bb_FaerieEngine.bb_FaerieEngine_savingTextFade>1.0f){
					bb_graphics.bb_graphics_SetAlpha(1.0f);
				}
			}
			if(f_savingSpinner!=null){
				bb_graphics.bb_graphics_PushMatrix();
				// The rotation is Millisecs()*0.1, one unit per 10 ms. Position and scale both
				// grow with the X ratio, so at ratio 1 the spinner sits at its half-width from the
				// corner.
				bb_graphics.bb_graphics_DrawImage2(f_savingSpinner,(float)(f_savingSpinner.m_Width()/2)+16.0f*(bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO-1.0f),(float)(f_savingSpinner.m_Width()/2)+16.0f*(bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO-1.0f),(float)(bb_app.bb_app_Millisecs())*0.1f,bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO,bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO,0);
				bb_graphics.bb_graphics_PopMatrix();
			}
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
		if(f_notificationText.compareTo("")!=0){
			bb_graphics.bb_graphics_SetColor(128.0f,128.0f,128.0f);
			// Banner width is the text width plus 16, but never under 400; e.g. text 300 px wide
			// gives 316, which is raised to 400.
			bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w=bb_FaerieEngine.bb_FaerieEngine_currentFont.m_TextWidth(f_notificationText)+16;
			if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w<400){
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w=400;
			}
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("box_middle",(int)(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2)),(int)(84.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),0.0f,bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w,0.55f,0.0f,0.2f);
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("box_left",(int)(bb_framework.bb_framework_SCREEN_WIDTH2-(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2)),(int)(84.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),0.0f,1.0f,0.55f,0.5f,0.2f);
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("box_right",(int)(bb_framework.bb_framework_SCREEN_WIDTH2+(float)(bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_w/2)),(int)(84.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),0.0f,1.0f,0.55f,0.5f,0.2f);
			bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
			bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(f_notificationText,(int)(bb_framework.bb_framework_SCREEN_WIDTH2),(int)(84.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),0.9f,0.5f,0.0f);
		}
	}
	/**
	 * Hit-tests the 8 grid cells using the shared tmpElement, sized like the glow button, at the
	 * same anchors m_DrawMenu uses. A hovered cell gets the glow, a note when the hover moves to
	 * it, and its hint text. A release over it is dispatched by cell number to a screen switch.
	 * t_tested records whether any cell was hovered this frame.
	 */
	public void m_CheckMajorButtons(){
		int t_tmpNumber=1;
		boolean t_tested=false;
		f_hintText=". . .";
		f_GlowMajorButton.m_UpdateEffect();
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.m_FindPattern("ma_1");
		for(int t_y=0;t_y<2;t_y=t_y+1){
			for(int t_x=0;t_x<4;t_x=t_x+1){
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.m_Set8(f_MajorButtonPosition.f_x+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Width*t_x)+(float)(t_x)*(24.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO),f_MajorButtonPosition.f_y+(float)(bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas.f_Pattern.f_Height*t_y)+(float)(t_y)*(48.0f*bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO),f_GlowMajorButton.f_w,f_GlowMajorButton.f_h);
				if(bb_FaerieEngine.bb_FaerieEngine_tmpElement.m_IsMouseOver()){
					t_tested=true;
					// Plays the note only when the glow actually moves, i.e. on entering a
					// different cell, not on every hovered frame; the note index equals the cell
					// number.
					if(f_GlowMajorButton.f_x!=bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x||f_GlowMajorButton.f_y!=bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y){
						bb_FaerieEngine.bb_FaerieEngine_PlayNote(t_tmpNumber);
					}
					f_GlowMajorButton.f_x=bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x;
					f_GlowMajorButton.f_y=bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_y;
					f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_ma_"+String.valueOf(t_tmpNumber));
					// With the "iap" flag, cell 8 uses the ma_9 hint to match the ma_9 image drawn
					// for it.
					if(t_tmpNumber==8&&bb_FaerieEngine.bb_FaerieEngine_flags.indexOf("iap")!=-1){
						f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_ma_9");
					}
					// The release is read from the glow button, which has just been moved over the
					// hovered cell.
					if(f_GlowMajorButton.m_IsMouseUp()){
						int t_button=t_tmpNumber;
						if(t_button==1){
							// Cell 1: if a location exists and the game screen is not current, it
							// returns to the end-of-hand screen when the hand is finished, or to
							// the game otherwise. Failing that, unless the location screen is
							// current, it switches to the menu and saves. The submenu closes in
							// every case.
							if(bb_FaerieEngine.bb_FaerieEngine_currentLocation!=null&&bb_framework.bb_framework_game.f_currentScreen!=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn")){
								bb_FaerieEngine_FaeScreen t_screen=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn");
								bb_CardGame_CardGameScreen t_scr=null;
								if(t_screen instanceof bb_CardGame_CardGameScreen){
									t_scr=(bb_CardGame_CardGameScreen)t_screen;
								}
								if(t_scr.f_isHandFinished){
									bb_FaerieEngine.bb_FaerieEngine_switchScreens("EoH",true);
								}else{
									bb_FaerieEngine.bb_FaerieEngine_switchScreens("game",true);
								}
							}else{
								if(bb_framework.bb_framework_game.f_currentScreen!=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("LocScn")){
									bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",false);
									bb_FaerieEngine.bb_FaerieEngine_SaveGame();
								}
							}
							bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
						}else{
							// Cell 2 opens the iap screen when the flag is present, leaving the
							// submenu flag set; otherwise it opens the pet screen only for game
							// "fs1". Cell 3 compares the lowercased name.
							if(t_button==2){
								if(bb_FaerieEngine.bb_FaerieEngine_flags.indexOf("iap")!=-1){
									bb_FaerieEngine.bb_FaerieEngine_switchScreens("iapscn",true);
								}else{
									if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1")==0){
										bb_FaerieEngine.bb_FaerieEngine_switchScreens("fs1petscreen",true);
										bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
									}
								}
							}else{
								if(t_button==3){
									if(bb_FaerieEngine.bb_FaerieEngine_currentGameName.toLowerCase().compareTo("fs1")==0){
										bb_FaerieEngine.bb_FaerieEngine_switchScreens("fs1inventoryscreen",true);
										bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
									}
								}else{
									// Cells 4, 6 and 7 skip the switch when their screen is
									// already current. The names passed to switchScreens differ
									// from the GameScreens keys being compared.
									if(t_button==4){
										if(bb_framework.bb_framework_game.f_currentScreen!=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("achscn")){
											bb_FaerieEngine.bb_FaerieEngine_switchScreens("achievement",true);
											bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
										}
									}else{
										if(t_button==5){
											bb_FaerieEngine.bb_FaerieEngine_switchScreens("stats",true);
											bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
										}else{
											if(t_button==6){
												if(bb_framework.bb_framework_game.f_currentScreen!=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("ProfileScn")){
													bb_FaerieEngine.bb_FaerieEngine_switchScreens("profile",true);
													bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
												}
											}else{
												if(t_button==7){
													if(bb_framework.bb_framework_game.f_currentScreen!=bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("TutorialScn")){
														bb_FaerieEngine.bb_FaerieEngine_switchScreens("tutorial",true);
														bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
													}
												}else{
													// Cell 8 acts only when the "iap" flag is present.
													if(t_button==8){
														if(bb_FaerieEngine.bb_FaerieEngine_flags.indexOf("iap")!=-1){
															bb_FaerieEngine.bb_FaerieEngine_switchScreens("iapscn",true);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				t_tmpNumber=t_tmpNumber+1;
			}
		}
		// With no cell hovered, the glow's hover state is still refreshed and the glow is moved
		// off-screen so it is not drawn over any cell.
		if(!t_tested){
			f_GlowMajorButton.m_IsMouseOver();
			f_GlowMajorButton.f_x=-1024.0f;
			f_GlowMajorButton.f_y=-1024.0f;
		}
	}
	/**
	 * A release on the exit button closes the submenu; otherwise key code 112 toggles the submenu
	 * flag. Hovering XL moves the minor glow there and shows the hint for the current mode, and a
	 * release flips isUsingXL.
	 */
	public void m_CheckButtons(){
		if(f_ExitButton.m_IsMouseUp()){
			bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
		}else{
			if(bb_input.bb_input_KeyHit(112)!=0){
				if(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
					bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=false;
				}else{
					bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive=true;
				}
			}
		}
		if(f_XLButton.m_IsMouseOver()){
			f_GlowMinorButton.f_x=f_XLButton.f_x;
			f_GlowMinorButton.f_y=f_XLButton.f_y;
			if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
				f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_5");
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					bb_FaerieEngine.bb_FaerieEngine_isUsingXL=false;
				}
			}else{
				f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_6");
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					bb_FaerieEngine.bb_FaerieEngine_isUsingXL=true;
				}
			}
		}
		// The XL image is reassigned every frame from the flag, so it stays in sync however the
		// flag was changed.
		if(bb_FaerieEngine.bb_FaerieEngine_isUsingXL){
			f_XLButton.f_imgButtonUp="mi_6";
		}else{
			f_XLButton.f_imgButtonUp="mi_5";
		}
	}
	/**
	 * For each of the audio and music controls, the button's hover is refreshed first because
	 * f_mouseOver is read below. The slider takes precedence over its button. Dragging with the
	 * left button held moves the slider, and both volumes are pushed as integers 0 to 100, e.g. a
	 * level of 0.755 gives 75. A release on the button toggles the slider's visibility, and a
	 * release anywhere else hides it.
	 */
	public void m_CheckMusicUI(){
		f_AudioButton.m_IsMouseOver();
		if(f_VolumeSlider.m_IsMouseOver()){
			f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_1");
			if(bb_input.bb_input_MouseDown(0)!=0){
				f_VolumeSlider.m_Update2();
			}
			bb_FaerieEngine.bb_FaerieEngine_audioLevel=f_VolumeSlider.f_slide;
			// The level is clamped to 0..1 before the volume is scaled to 0..100.
			if(bb_FaerieEngine.bb_FaerieEngine_audioLevel<0.0f){
				bb_FaerieEngine.bb_FaerieEngine_audioLevel=0.0f;
			}
			if(bb_FaerieEngine.bb_FaerieEngine_audioLevel>1.0f){
				bb_FaerieEngine.bb_FaerieEngine_audioLevel=1.0f;
			}
			bb_framework.bb_framework_game.m_SoundSetVolume((int)(bb_FaerieEngine.bb_FaerieEngine_audioLevel*100.0f));
			bb_framework.bb_framework_game.m_MusicSetVolume((int)(bb_FaerieEngine.bb_FaerieEngine_musicLevel*100.0f));
		}else{
			if(f_AudioButton.f_mouseOver){
				f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_1");
				f_GlowMinorButton.f_x=f_AudioButton.f_x;
				f_GlowMinorButton.f_y=f_AudioButton.f_y;
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					if(f_VolumeSlider.f_visible){
						f_VolumeSlider.f_visible=false;
					}else{
						f_VolumeSlider.f_visible=true;
					}
				}
			}else{
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					f_VolumeSlider.f_visible=false;
				}
			}
		}
		f_MusicButton.m_IsMouseOver();
		if(f_MusicSlider.m_IsMouseOver()){
			f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_2");
			if(bb_input.bb_input_MouseDown(0)!=0){
				f_MusicSlider.m_Update2();
			}
			bb_FaerieEngine.bb_FaerieEngine_musicLevel=f_MusicSlider.f_slide;
			// A music level at or below 0 stops the music controller; any positive level restarts
			// it if it was stopped. The upper clamp to 1 is applied afterwards.
			if(bb_FaerieEngine.bb_FaerieEngine_musicLevel<=0.0f){
				bb_FaerieEngine.bb_FaerieEngine_musicLevel=0.0f;
				bb_MusicCon_MusicController.g_Stop();
			}else{
				if(bb_MusicCon_MusicController.g_isMusicStopped){
					bb_MusicCon_MusicController.g_Start();
				}
			}
			if(bb_FaerieEngine.bb_FaerieEngine_musicLevel>1.0f){
				bb_FaerieEngine.bb_FaerieEngine_musicLevel=1.0f;
			}
			bb_framework.bb_framework_game.m_SoundSetVolume((int)(bb_FaerieEngine.bb_FaerieEngine_audioLevel*100.0f));
			bb_framework.bb_framework_game.m_MusicSetVolume((int)(bb_FaerieEngine.bb_FaerieEngine_musicLevel*100.0f));
		}else{
			if(f_MusicButton.f_mouseOver){
				f_GlowMinorButton.f_x=f_MusicButton.f_x;
				f_GlowMinorButton.f_y=f_MusicButton.f_y;
				f_hintText=bb_FaerieEngine.bb_FaerieEngine_GetLS("notify_help_mi_2");
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					if(f_MusicSlider.f_visible){
						f_MusicSlider.f_visible=false;
					}else{
						f_MusicSlider.f_visible=true;
					}
				}
			}else{
				if(bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					f_MusicSlider.f_visible=false;
				}
			}
		}
	}
	/**
	 * Per-frame update. It rotates notifications, counts down the saving fade, and then either
	 * handles the quit dialogue or, while the submenu is active, fades the backdrop in and runs
	 * the input checks.
	 */
	public void m_Update2(){
		// After more than 5000 ms the next queued notification is shown, or the banner is cleared
		// when the queue is empty, so each message stays up for at least 5 s.
		if(bb_app.bb_app_Millisecs()-f_lastNotificationMS>5000){
			if(f_notifications.m_Count()>0){
				f_notificationText=f_notifications.m_RemoveFirst();
			}else{
				f_notificationText="";
			}
			f_lastNotificationMS=bb_app.bb_app_Millisecs();
		}
		if(bb_FaerieEngine.bb_FaerieEngine_savingTextFade>0.0f){
			bb_FaerieEngine.bb_FaerieEngine_savingTextFade-=bb_framework.bb_framework_dt.f_delta*0.125f;
		}
		if(f_isQuitDialogActive){
			f_quitDialogue.m_nogYScrollUpdate(f_quitDialogue.f_x,f_quitDialogue.f_y,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			// Action "1" on a mouse release saves the game before the print and error calls;
			// action "0" or key code 27 closes the dialogue instead.
			if(f_quitDialogue.m_Click(0.0f,0.0f).compareTo("1")==0&&bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
				bb_FaerieEngine.bb_FaerieEngine_SaveGame();
				bb_std_lang.print("Exiting!");
				bb_std_lang.error("");
			}else{
				if(f_quitDialogue.m_Click(0.0f,0.0f).compareTo("0")==0&&bb_FaerieEngine.bb_FaerieEngine_isMouseUp){
					f_isQuitDialogActive=false;
				}else{
					if(bb_input.bb_input_KeyHit(27)!=0){
						f_isQuitDialogActive=false;
					}
				}
			}
		}else{
			// While inactive, the backdrop fades out by delta*0.1 per frame.
			if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive){
				if(f_backgroundFade>0.0f){
					f_backgroundFade-=bb_framework.bb_framework_dt.f_delta*0.1f;
				}
			}else{
				// Key code 27 or joystick button 0 on port 1 opens the quit dialogue; the
				// remaining checks still run this frame.
				if(bb_input.bb_input_KeyHit(27)!=0||bb_input.bb_input_JoyHit(1,0)!=0){
					f_isQuitDialogActive=true;
				}
				// The fade rises by delta*0.08 per frame and is clamped at 0.8 in case the last
				// step overshoots.
				if(f_backgroundFade<0.8f){
					f_backgroundFade+=bb_framework.bb_framework_dt.f_delta*0.08f;
				}
				if(f_backgroundFade>0.8f){
					f_backgroundFade=0.8f;
				}
				// Grid cells are tested only while both sliders are hidden, so an open slider
				// blocks clicks on the grid beneath it.
				if(!f_VolumeSlider.f_visible&&!f_MusicSlider.f_visible){
					m_CheckMajorButtons();
				}
				m_CheckButtons();
				m_CheckMusicUI();
				f_GlowMinorButton.m_IsMouseUp();
				f_GlowMinorButton.m_UpdateEffect();
				// Clearing isMouseUp after all checks lets each release act only once, and the
				// MouseHit call consumes the pending hit so it does not carry into the next frame.
				bb_FaerieEngine.bb_FaerieEngine_isMouseUp=false;
				bb_input.bb_input_MouseHit(0);
			}
		}
	}
}
