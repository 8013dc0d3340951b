/*
 * Sets up and drives the app: on creation it prepares the screen, loads the "fs1" content, images
 * and the sounds named in a text list, then registers each game screen by name in the shared
 * GameScreens map. It pre-starts the splash screen and, if a saved state exists, restores it. Each
 * update it records the frame time, updates the submenu screen, reruns screen setup when the
 * device size changes, updates music and turns joystick axes into held and pressed states in the
 * engine's arrays. Suspend and resume switch the paused flag and the update rate.
 */
package com.elnedor.faeriesolitaire;

class bb__FaerieSolitaire extends bb_framework_DiddyApp{
	public bb__FaerieSolitaire() {
	}

	/**
	 * Returns this so creation can be chained as new bb__FaerieSolitaire().g_new().
	 */
	public bb__FaerieSolitaire g_new() {
		super.g_new();
		return this;
	}

	/**
	 * Each image is stored in f_images under the key given as the second argument, and screens
	 * later refer to it by that key.
	 */
	public void m_LoadImages() {
		this.f_images.m_Load2("misc_bg_1.jpg", "bg1", true, false, false, 0, 0, 0, false, "");
		this.f_images.m_Load2("misc_bg_2.jpg", "bg2", true, false, false, 0, 0, 0, false, "");
		this.f_images.m_Load2("misc_bg_3.jpg", "bg3", true, false, false, 0, 0, 0, false, "");
		this.f_images.m_Load2("splash.jpg", "splash", false, false, false, 0, 0, 0, false, "");
		// The fs2 logo loads only when realGameName already reads "fs2" at this point; compareTo
		// returning 0 means the strings are equal.
		if (bb_FaerieEngine.bb_FaerieEngine_realGameName.compareTo("fs2") == 0) {
			this.f_images.m_Load2("fs2_logo.png", "fs2_logo", false, false, false, 0, 0, 0, false, "");
		}
		this.f_images.m_Load2("eol/eol_bg.png", "eol_bg", false, false, false, 0, 0, 0, false, "");
		this.f_images.m_Load2("spinner.png", "spinner", false, false, false, 0, 0, 0, false, "");
		bb_FaerieEngine.bb_FaerieEngine_cardAtlas = new bb_PackedImage_TPackedTexture().g_new("game/", 0);
		// The card atlas holds the shared "game/" textures plus one extra set, chosen by the
		// retina flag.
		if (bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina) {
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_addTexture("game/retina/", 0);
		} else {
			bb_FaerieEngine.bb_FaerieEngine_cardAtlas.m_addTexture("game/non/", 0);
		}
		bb_FaerieEngine.bb_FaerieEngine_faerieAtlas = new bb_PackedImage_TPackedTexture().g_new("faeries/", 0);
		bb_FaerieEngine.bb_FaerieEngine_listAtlas = new bb_PackedImage_TPackedTexture().g_new("listui/", 0);
		bb_std_lang.print("Successfully Loaded Images");
	}

	public void m_LoadSounds() {
		bb_std_lang.print("Loading Sounds...");
		int i = 0;
		// The list is split on newlines, and each non-empty line is both the file name without
		// ".ogg" and the key it is stored under.
		String[] tempList = bb_std_lang.split(bb_app.bb_app_LoadString("sounds/soundlist.txt"), "\n");
		for (i = 0; i < bb_std_lang.arrayLength(tempList); i = i + 1) {
			// Empty lines, such as one after a trailing newline, are skipped.
			if (tempList[i].compareTo("") != 0) {
				// A failed load is only reported, when the returned entry has a null f_sound, and
				// the loop goes on to the next name.
				if (this.f_sounds.m_Load4(tempList[i] + ".ogg", tempList[i], false, 0, false, "").f_sound == null) {
					bb_std_lang.print(String.valueOf(i) + "] FAILED to Load : " + tempList[i] + " . ogg");
				}
				if (tempList[i].compareTo("CollectMisc") == 0) {
					bb_std_lang.print("--- LOADED CollectMisc");
				}
			}
		}
		bb_std_lang.print("Successfully Loaded Sounds");
	}

	public int m_OnCreate() {
		bb_std_lang.print("Starting " + bb_FaerieEngine.bb_FaerieEngine_iOSname +
			" OnCreate... " + String.valueOf(bb_app.bb_app_Millisecs()));
		// The framework's own setup runs first, then screen setup, content, images and sounds, all
		// before any screen object is created.
		super.m_OnCreate();
		bb_FaerieEngine.bb_FaerieEngine_SetupScreen();
		bb_FaerieEngine.bb_FaerieEngine_LoadGameContent("fs1");
		bb_FaerieEngine.bb_FaerieEngine_realGameName = "fs1";
		this.m_LoadImages();
		this.m_LoadSounds();
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("SubMenuScn", new bb_SubMenu_SubMenuScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("SplashScn", new bb_Splash_SplashScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("GameScn", new bb_CardGame_CardGameScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("LocScn", new bb_LocationMenu_LocationsScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("EoHScn", new bb_EndOfHand_EndOfHandScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("TutorialScn", new bb_Tutorial_TutorialScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("ProfileScn", new bb_Profile_ProfileScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("SelectorScn", new bb_ContentSelector_ContentSelectorScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("fs1PetsScn", new bb_FS1Pets_FS1PetsScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("fs1InvScn", new bb_FS1Inventory_FS1InventoryScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("statsscn", new bb_Stats_StatsScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("achscn", new bb_Achivements_AchievementScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("cutscn", new bb_Cutscene_CutsceneScreen().g_new());
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("iapscn", new bb_IAPScn_IAPScreen().g_new());
		bb_std_lang.print("Successfully Created Screens");
		// The splash screen is only pre-started here; whether the location screen starts depends
		// on the saved state below.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SplashScn").m_PreStart();
		bb_std_lang.print("Load State = " + bb_app.bb_app_LoadState());
		// A non-empty saved state restores the game and starts the location screen directly,
		// unless LoadGame wiped it for having no active player.
		if (bb_app.bb_app_LoadState().compareTo("") != 0) {
			bb_FaerieEngine.bb_FaerieEngine_LoadGame(bb_app.bb_app_LoadState());
			if (bb_app.bb_app_LoadState().compareTo("") != 0) {
				bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("LocScn").m_Start();
			}
		}
		// The match ignores case because the name is lowercased first, and a match only prints a
		// message.
		if (bb_FaerieEngine.bb_FaerieEngine_iOSname.toLowerCase().indexOf("iap", 0) != -1) {
			bb_std_lang.print("It Contains 'IAP'!");
		}
		bb_std_lang.print("OnCreate() Finished! " + String.valueOf(bb_app.bb_app_Millisecs()));
		return 0;
	}

	// Turns an analog axis value into held (downJoy) and newly pressed (hitJoy) states.
	public void m_CalculateJoystick(int joystickId, float input) {
		// hitJoy is cleared on every call, so a press shows for just one call. Example: inputs
		// 0.0, 0.8, 0.9, 0.2 give hitJoy 0, 1, 0, 0 and downJoy 0, 1, 1, 0.
		bb_FaerieEngine.bb_FaerieEngine_hitJoy[joystickId] = 0;
		// A release needs the last value above 0.5 and the new one below 0.5, and a value of
		// exactly 0.5 changes neither state.
		if (bb_math.bb_math_Abs2(bb_FaerieEngine.bb_FaerieEngine_lastJoy[joystickId]) > 0.5f && bb_math.bb_math_Abs2(input) < 0.5f) {
			bb_FaerieEngine.bb_FaerieEngine_downJoy[joystickId] = 0;
		} else if (bb_math.bb_math_Abs2(input) > 0.5f){
			if (input > 0) {
				if (bb_FaerieEngine.bb_FaerieEngine_downJoy[joystickId] == 0) {
					bb_FaerieEngine.bb_FaerieEngine_hitJoy[joystickId] = 1;
				}
				bb_FaerieEngine.bb_FaerieEngine_downJoy[joystickId] = 1;
			} else {
				// A jump from 0.8 straight to -0.8 gives no new hit, because downJoy is still 1
				// and not 0, but downJoy becomes -1.
				if (bb_FaerieEngine.bb_FaerieEngine_downJoy[joystickId] == 0) {
					bb_FaerieEngine.bb_FaerieEngine_hitJoy[joystickId] = -1;
				}
				bb_FaerieEngine.bb_FaerieEngine_downJoy[joystickId] = -1;
			}
		}
		// The raw value is kept so the next call can detect a release.
		bb_FaerieEngine.bb_FaerieEngine_lastJoy[joystickId] = input;
	}

	public void m_OverrideUpdate() {
		// FPSMS is the number of milliseconds since the previous call, taken before OUpdateMS is
		// overwritten.
		bb_FaerieEngine.bb_FaerieEngine_FPSMS = bb_app.bb_app_Millisecs() - bb_FaerieEngine.bb_FaerieEngine_OUpdateMS;
		bb_FaerieEngine.bb_FaerieEngine_OUpdateMS = bb_app.bb_app_Millisecs();
		bb_FaerieEngine.bb_FaerieEngine_CheckMouseUp();
		if (bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn") != null) {
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Update2();
		} else {
			bb_std_lang.print("WARNING SubMenuScn is NULL!");
		}
		// The stored size is updated before SetupScreen runs again, so the rerun happens once per
		// change and not on every frame.
		if (bb_graphics.bb_graphics_DeviceWidth() != bb_framework.bb_framework_DEVICE_WIDTH || bb_graphics.bb_graphics_DeviceHeight() != bb_framework.bb_framework_DEVICE_HEIGHT) {
			bb_framework.bb_framework_DEVICE_WIDTH = bb_graphics.bb_graphics_DeviceWidth();
			bb_framework.bb_framework_DEVICE_HEIGHT = bb_graphics.bb_graphics_DeviceHeight();
			bb_FaerieEngine.bb_FaerieEngine_SetupScreen();
		}
		bb_MusicCon_MusicController.g_Update();
		// Indices 0 to 2 read the X, Y and Z axes of joystick unit 0, and indices 3 to 5 read
		// those of unit 1.
		for (int i = 0; i <= 6; i = i + 1) {
			int selector = i;
			if (selector == 0) { // 0
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyX(0, 0));
			} else if (selector == 1) { //1
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyY(0, 0));
			} else if (selector == 2) {
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyZ(0, 0)); //2
			} else if (selector == 3) {
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyX(1, 0));// 3
			} else if (selector == 4) {
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyY(1, 0));//4
			} else if (selector == 5) {                                        //5
				this.m_CalculateJoystick(i, bb_input.bb_input_JoyZ(1, 0));
			}
		}
	}

	public int m_OnLoading() {
		// While loading, the screen is cleared to black and three dots are drawn at 8,8.
		bb_graphics.bb_graphics_Cls(0.0f, 0.0f, 0.0f);
		bb_graphics.bb_graphics_DrawText(". . .", 8.0f, 8.0f, 0.0f, 0.0f);
		return 0;
	}

	public int m_OnSuspend() {
		// An update rate of 0 goes with the paused flag, and resume sets both back, with the rate
		// at 60.
		bb_FaerieEngine.bb_FaerieEngine_paused = true;
		bb_app.bb_app_SetUpdateRate(0);
		return 0;
	}

	public int m_OnResume() {
		bb_FaerieEngine.bb_FaerieEngine_paused = false;
		bb_app.bb_app_SetUpdateRate(60);
		return 0;
	}
}
