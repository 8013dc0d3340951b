/*
 * Reads the command-line options into the device's state path and screen size, then sets every
 * shared static the game reads and starts the device's run loop on a script read from standard
 * input. The options must be parsed before bb_Main_Run, because the app reads the device size once
 * the run begins. bb_Main_Run fills the statics before it creates the game, since creating the
 * game registers it with the device, and only then hands control to bb_device_Run.
 */
package com.elnedor.faeriesolitaire;

/**
 * The start: sets the globals the game reads before anything assigns them, creates the app and hands
 * it to the device, which runs it from the input script on standard input.
 * Options: --state FILE (saved state, default state.json), --size WxH (screen, default 1024x768).
 */
class bb_Main {
	public static void main(String[] args) throws java.io.IOException {
		// Options come in name/value pairs. The i + 1 bound drops a trailing name that has no
		// value, and an unknown name is skipped along with its value.
		for (int i = 0; i + 1 < args.length; i = i + 2) {
			if (args[i].compareTo("--state") == 0) {
				bb_device.bb_device_statePath = args[i + 1];
			} else if (args[i].compareTo("--size") == 0) {
				// The value is lower-cased, so 1024X768 splits the same as 1024x768. A part that
				// is not a whole number makes parseInt throw, and the program stops before
				// starting.
				String[] size = bb_std_lang.split(args[i + 1].toLowerCase(), "x");
				bb_device.bb_device_width = Integer.parseInt(size[0]);
				bb_device.bb_device_height = Integer.parseInt(size[1]);
			}
		}
		// The script is decoded as UTF-8 whatever the platform's default charset is.
		bb_Main_Run(new java.io.BufferedReader(new java.io.InputStreamReader(System.in, "UTF-8")));
	}

	public static void bb_Main_Run(java.io.BufferedReader script) throws java.io.IOException {
		// A fixed seed gives the same random sequence on every run.
		bb_random.bb_random_Seed(1234);
		bb_FaerieEngine.bb_FaerieEngine_iOSname = "com.elnedor.faeriesolitaire";
		bb_FaerieEngine.bb_FaerieEngine_flags = "";
		bb_FaerieEngine.bb_FaerieEngine_currentScreenStr = "splash";
		bb_FaerieEngine.bb_FaerieEngine_lastScreenStr = "";
		bb_FaerieEngine.bb_FaerieEngine_relativeAlphaValue = 1.0f;
		bb_FaerieEngine.bb_FaerieEngine_audioLevel = 1.0f;
		bb_FaerieEngine.bb_FaerieEngine_musicLevel = 1.0f;
		bb_FaerieEngine.bb_FaerieEngine_playerList = new bb_Player_PlayerObject[0];
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer = null;
		bb_FaerieEngine.bb_FaerieEngine_downJoy = new int[7];
		bb_FaerieEngine.bb_FaerieEngine_hitJoy = new int[7];
		bb_FaerieEngine.bb_FaerieEngine_lastJoy = new float[7];
		bb_FaerieEngine.bb_FaerieEngine_tmpElement = new bb_ToolChest_UIElement().g_new2();
		bb_FaerieEngine.bb_FaerieEngine_GameScreens = new bb_map_StringMap5().g_new();
		bb_FaerieEngine.bb_FaerieEngine_subMenuAtlas = new bb_PackedImage_TPackedTexture().g_new("submenu/", 0);
		bb_card_Card.g_CardList = new bb_list_List5().g_new();
		bb_beizerParticle_BeizerEffect.g_particleList = new bb_list_List7().g_new();
		bb_Scroll_ScrollList.g_fBorder = new bb_char_BorderClip().g_new(0.0f, 0.0f, 0.0f, 0.0f);
		// The new game registers itself with the device, as bb_app_App.g_new shows, so the device
		// keeps hold of it. It must come after the statics above and before bb_device_Run.
		new bb__FaerieSolitaire().g_new();
		bb_device.bb_device_Run(script);
	}
}
