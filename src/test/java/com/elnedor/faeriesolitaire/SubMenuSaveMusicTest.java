/*
 * Drives whole runs of the game from input scripts, against a JSON state file in a temporary
 * folder. The checks cover the submenu tiles, the sound sliders and quit dialogue, saving and
 * restoring players and levels, the music rotation, playing a hand by joystick and by keys, the
 * unlock screen, and the notification queue. A test usually starts a run with GameRun.run and then
 * feeds it more lines through more(). The game's statics, such as bb_FaerieEngine, bb_device and
 * bb_MusicCon_MusicController, are read and sometimes set directly between steps.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubMenuSaveMusicTest {
	@TempDir
	Path dir;

	/**
	 * Player template taking a name (%s), cash (%d) and a level (%d). "%<d" reuses the level for
	 * fs1_furthestLvl, so format(P, "Bob", 7, 1) gives cash 7 with current and furthest level both
	 * "1".
	 */
	static final String P = "{\"name\":\"%s\",\"resources\":[1,2,3],\"petnumber\":-1,\"petgame\":\"fs1\",\"cash\":%d,\"undos\":1,\"wilds\":1,"
		+ "\"data\":{\"fs1_currentHand\":\"0\",\"fs1_currentLvl\":\"%d\",\"fs1_furthestHand\":\"0\",\"fs1_furthestLvl\":\"%<d\",\"icon\":\"3\",\"timePlayed\":\"0\"}}";
	// Then the location list's first play button (842,220) starts the first hand
	static final String HAND = "wait 300\ntap 842 220\nwait 120\n";

	/**
	 * levels is spliced in before "activeplayer" as it stands, so it must be empty or a run of
	 * key:value pairs ending in a comma. Players are joined with commas into the array.
	 */
	Path state(String levels, String active, String... players) throws Exception {
		Path p = dir.resolve("state.json");
		Files.writeString(p, "{" + levels + "\"activeplayer\":\"" + active + "\",\"players\":[" + String.join(",", players) + "]}");
		return p;
	}

	/**
	 * A state with the single active player Ann, at 0 cash and the given level.
	 */
	Path ann(int lvl) throws Exception {
		return state("", "Ann", String.format(P, "Ann", 0, lvl));
	}

	// The same run goes on with more script lines; gives back what it printed
	static String more(String script) throws Exception {
		// System.out is swapped so the printed text can be returned, and it is put back in finally
		// even when a command throws. Lines go straight to bb_device_Command, so there is no
		// OnCreate and no closing frame; the statics of the last run simply carry on.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			for (String line : script.split("\n")) {
				bb_device.bb_device_Command(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static void inOrder(String printed, String... parts) {
		// Each part is searched for from one past where the previous part started. A miss gives
		// indexOf -1, so at becomes 0 and the assertion fails with that part as its message. The
		// same text listed twice therefore needs two separate occurrences.
		int at = 0;
		for (String part : parts) {
			at = printed.indexOf(part, at) + 1;
			assertTrue(at > 0, part);
		}
	}

	@Test
	void submenuTilesSlidersXlAndQuit() throws Exception {
		Path s = ann(0);
		GameRun.run(s, HAND);
		// Each entry holds the input that opens the submenu, the tile tapped in it and the screen
		// expected. The tiles sit in a grid of x 251/425/599/773 by y 261/459.
		String[][] tour = {{"tap 96 708", "251 261", "locations"}, {"key 27", "251 261", "cardgame"},
			{"joy 7", "425 261", "fs1petsscreen"}, {"tap 960 736", "599 261", "fs1inventoryscreen"},
			{"tap 960 736", "773 261", "achive"}, {"tap 960 736", "251 459", "stats"}, {"tap 960 736", "425 459", "Profiles"},
			{"tap 960 736", "599 459", "tutorial"}, {"tap 512 694\nwait 60\nkey 27", "773 459", "cardgame"}};
		for (String[] t : tour) {
			more(t[0] + "\nwait 30");
			assertTrue(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive, t[0]);
			more("tap " + t[1] + "\nwait 60");
			assertEquals(t[2], GameRun.screen());
		}
		assertTrue(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive);
		// Four taps on the two slider rows leave the audio at 0.503 and the music at 0. The music
		// level of 0 leaves bb_device_music empty.
		more("tap 982 98\nwait 10\ntap 869 97\nwait 10\ntap 982 172\nwait 10\ntap 780 171\nwait 30");
		assertEquals(0.503f, bb_FaerieEngine.bb_FaerieEngine_audioLevel, 0.001f);
		assertEquals(0.0f, bb_FaerieEngine.bb_FaerieEngine_musicLevel);
		assertEquals("", bb_device.bb_device_music);
		// Raising the music to 0.682 starts music playing again.
		more("tap 900 171\nwait 30\ntap 85 141\nwait 10");
		assertEquals(0.682f, bb_FaerieEngine.bb_FaerieEngine_musicLevel, 0.001f);
		assertNotEquals("", bb_device.bb_device_music);
		assertTrue(bb_FaerieEngine.bb_FaerieEngine_isUsingXL);
		more("key 112\nwait 10");
		assertFalse(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive);
		more("key 27\nwait 10\ntap 32 32\nwait 10");
		assertFalse(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive);
		bb_SubMenu_SubMenuScreen menu = (bb_SubMenu_SubMenuScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn");
		more("key 27\nwait 10");
		// From the card game, the first escape opens the submenu without the quit dialogue, and a
		// second escape opens the dialogue. The tap at x 650 then closes it.
		assertTrue(bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive && !menu.f_isQuitDialogActive);
		more("key 27\nwait 10");
		assertTrue(menu.f_isQuitDialogActive);
		more("tap 650 384\nwait 10");
		assertFalse(menu.f_isQuitDialogActive);
		more("key 27\nwait 10");
		// Confirming quit throws a RuntimeException with an empty message. bb_device_Run would end
		// a run quietly on it, but more() calls bb_device_Command directly, so the exception
		// reaches the test.
		assertEquals("", assertThrows(RuntimeException.class, () -> more("tap 850 384")).getMessage());
		// The settings are saved ahead of activeplayer, with the levels checked above written out
		// in full.
		assertTrue(Files.readString(s).startsWith("{\"usingxl\":1,\"audiolevel\":0.50289017,\"musiclevel\":0.6820809,\"activeplayer\":\"Ann\""));
	}

	@Test
	void aNewRunRestoresTheSavedGameAndAStateWithoutPlayerIsWiped() throws Exception {
		// Bob is active among Ann (cash 5, level 0) and Bob (cash 7, level 1), with the music
		// level at 0.
		Path s = state("\"usingxl\":1,\"audiolevel\":0.25,\"musiclevel\":0.0,", "Bob", String.format(P, "Ann", 5, 0), String.format(P, "Bob", 7, 1));
		String printed = GameRun.run(s, "wait 300");
		assertEquals("locations", GameRun.screen());
		// With a music level of 0 loaded, the start prints "MusicCon.Stop!" and leaves no music
		// playing.
		assertTrue(printed.contains("MusicCon.Stop!"));
		assertEquals("", bb_device.bb_device_music);
		more("tap 842 220\nwait 120");
		assertEquals("cardgame", GameRun.screen());
		// Playing a hand writes the state, keeping the loaded settings and the active player.
		String saved = Files.readString(s);
		assertTrue(saved.startsWith("{\"usingxl\":1,\"audiolevel\":0.25,\"musiclevel\":0.0,\"activeplayer\":\"Bob\""), saved);
		// A fresh run on the saved file brings both players back, with Bob, at index 1, as the
		// current player.
		GameRun.run(s, "wait 300");
		bb_Player_PlayerObject[] players = bb_FaerieEngine.bb_FaerieEngine_playerList;
		assertEquals(2, players.length);
		assertSame(players[1], bb_FaerieEngine.bb_FaerieEngine_currentPlayer);
		assertEquals(7, players[1].f_cash);
		assertEquals(1, players[1].m_GetDataInt("fs1_furthestLvl"));
		assertTrue(bb_FaerieEngine.bb_FaerieEngine_isUsingXL);
		assertEquals(0.25f, bb_FaerieEngine.bb_FaerieEngine_audioLevel);
		// A state whose player list is empty is erased to "" and the run goes to the tutorial, as
		// on a first start. Unreadable text such as "x" is treated the same way.
		Files.writeString(s, "{\"usingxl\":1,\"players\":[]}");
		GameRun.run(s, "wait 300");
		assertEquals("", Files.readString(s));
		assertEquals("tutorial", GameRun.screen());
		Files.writeString(s, "x");
		GameRun.run(s, "wait 300");
		assertEquals("", Files.readString(s));
		assertEquals("tutorial", GameRun.screen());
	}

	@Test
	void songsFollowEachOtherAfterTheirLengthAndTheGap() throws Exception {
		// none.json is never written, so bb_device_LoadState gives "" and the run starts with
		// nothing saved.
		GameRun.run(dir.resolve("none.json"), "wait 1");
		int due = bb_MusicCon_MusicController.g_startNewMusicMS;
		int song = bb_MusicCon_MusicController.g_CurSongNum;
		for (int n = 0; n < 10; n = n + 1) {
			// Whole frames run until the controller schedules its next song; that change marks the
			// song switch.
			while (bb_MusicCon_MusicController.g_startNewMusicMS == due) {
				bb_device.bb_device_Frame();
			}
			int now = bb_app.bb_app_Millisecs();
			// The switch must be seen more than 16 and at most 34 ms after it was due, that is one
			// or two frames of about 16.7 ms.
			assertTrue(now > due + 16 && now <= due + 34, now + " " + due);
			assertNotEquals(song, bb_MusicCon_MusicController.g_CurSongNum);
			due = bb_MusicCon_MusicController.g_startNewMusicMS;
			song = bb_MusicCon_MusicController.g_CurSongNum;
			// The next switch is at least 79000 ms ahead, 64000 for the song and 15000 for the
			// gap, less the 34 ms of frame slack.
			assertTrue(due - now >= 64000 + 15000 - 34);
		}
	}

	@Test
	void aHandPlayedByJoystickAndByKeys() throws Exception {
		// Axis 0 is set to 1.0 and back to 0.0 in consecutive frames, which acts as a single push.
		String printed = GameRun.run(ann(0), HAND + "joy 2\nwait 10\n".repeat(5) + "joy 5\nwait 5\njoy 0\nwait 30\njoy 1\nwait 30\n"
			+ "axis 0 1.0\naxis 0 0.0\nwait 5\njoy 0\nwait 30\njoy 3\nwait 30\njoy 4\nwait 5\njoy 0\nwait 30\njoy 5\nwait 5\njoy 0\nwait 240");
		// "[6d] against [7h]" is listed twice because inOrder needs two separate hits.
		inOrder(printed, "Foundation is Card [7h]", "DoFieldCardHit [6d] Current Foundation: [7h]", "DoFieldCardHit [6d] Current Foundation: [7h]",
			"DoFieldCardHit [8c] Current Foundation: [wildcard]", "DoFieldCardHit [7h]");
		assertEquals("eoh", GameRun.screen());
		// The same hand played by taps and arrow keys: 39 is right, 37 is left and 32 is space.
		// The left-and-select block repeats eight times.
		printed = GameRun.run(ann(0), HAND + "tap 420 676\nwait 10\n".repeat(5) + "key 39\nwait 5\nkey 32\nwait 30\n"
			+ "tap 420 676\nwait 10\nkey 37\nwait 5\nkey 32\nwait 30\n".repeat(8) + "wait 240");
		inOrder(printed, "Pressing Right", "DoFieldCardHit [6d]", "DoFieldCardHit [8c]", "DoFieldCardHit [7h]");
		assertEquals("eoh", GameRun.screen());
	}

	@Test
	void theUnlockScreenTriesToBuyAndStaysUnpaid() throws Exception {
		// Ann is at level 5, and an upward drag of 500 px over 20 frames moves the location list
		// before the tap at y 560.
		GameRun.run(ann(5), "wait 300\ndrag 500 600 500 100 20\nwait 60");
		// The flags are set by hand so that the tap opens the "iap" screen.
		bb_FaerieEngine.bb_FaerieEngine_flags = "iap";
		more("tap 842 560\nwait 90");
		assertEquals("iap", GameRun.screen());
		bb_IAPScn_IAPScreen iap = (bb_IAPScn_IAPScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("iapscn");
		assertTrue(more("tap 512 300\nwait 30").contains("Try to buy IAP\nBuying"));
		assertTrue(iap.f_inProgress && bb_iap.bb_iap_isPurchaseInProgress());
		// 660 frames at about 16.7 ms each is roughly 11000 ms, far past the stub's 2000 ms buy,
		// so the buy has ended.
		more("wait 660");
		assertFalse(iap.f_inProgress);
		// The stub never marks a product as bought, so the unlock stays unpaid.
		assertFalse(bb_iap.bb_iap_isProductPurchased("com.elnedor.faeriesolitaire.fullunlock"));
		more("tap 992 736\nwait 60");
		assertEquals("locations", GameRun.screen());
	}

	@Test
	void notificationsShowOneAtATimeAndARepeatIsDropped() throws Exception {
		GameRun.run(ann(0), "wait 1");
		bb_SubMenu_SubMenuScreen menu = (bb_SubMenu_SubMenuScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn");
		// Of A, A, B, B only two stay queued, because each repeat is dropped.
		for (String n : new String[] {"A", "A", "B", "B"}) {
			bb_SubMenu.bb_SubMenu_AddNotification(n);
		}
		assertEquals(2, menu.f_notifications.m_Count());
		more("wait 1");
		assertEquals("A", menu.f_notificationText);
		// A shows from the first frame and is still shown 300 frames in; two frames later B has
		// replaced it.
		more("wait 299");
		assertEquals("A", menu.f_notificationText);
		more("wait 2");
		assertEquals("B", menu.f_notificationText);
		// Adding B while B is shown queues nothing.
		bb_SubMenu.bb_SubMenu_AddNotification("B");
		assertEquals(0, menu.f_notifications.m_Count());
	}

	@Test
	void saveThenLoadKeepsPlayersAndLevels() throws Exception {
		GameRun.run(state("", "Bob", String.format(P, "Ann", 5, 0), String.format(P, "Bob", 7, 1)), "wait 1");
		// Ann is made current and the levels are changed before saving, so the reload can show
		// that they were written.
		bb_FaerieEngine.bb_FaerieEngine_currentPlayer = bb_FaerieEngine.bb_FaerieEngine_playerList[0];
		bb_FaerieEngine.bb_FaerieEngine_audioLevel = 0.0f;
		bb_FaerieEngine.bb_FaerieEngine_musicLevel = 0.5f;
		bb_FaerieEngine.bb_FaerieEngine_SaveGame();
		bb_FaerieEngine.bb_FaerieEngine_playerList = new bb_Player_PlayerObject[0];
		bb_FaerieEngine.bb_FaerieEngine_audioLevel = 1.0f;
		// The load reads the file just saved, after the list and the audio level were overwritten
		// in memory.
		bb_FaerieEngine.bb_FaerieEngine_LoadGame(bb_app.bb_app_LoadState());
		assertEquals("Ann", bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_name);
		assertEquals("Bob", bb_FaerieEngine.bb_FaerieEngine_playerList[1].f_name);
		assertEquals(5, bb_FaerieEngine.bb_FaerieEngine_playerList[0].f_cash);
		assertEquals(0.0f, bb_FaerieEngine.bb_FaerieEngine_audioLevel);
		assertEquals(0.5f, bb_FaerieEngine.bb_FaerieEngine_musicLevel);
	}

	@Test
	void joystickAxisGivesOneHitThenHoldsUntilReleased() throws Exception {
		GameRun.run(dir.resolve("none.json"), "wait 1");
		bb__FaerieSolitaire app = (bb__FaerieSolitaire)bb_framework.bb_framework_game;
		// Trace on axis 6: 0.8 gives hit 1 and down 1; 0.8 again holds (hit 0); 0.2 releases; -0.8
		// gives hit -1; -0.6 keeps down at -1 with no hit; 0.0 releases.
		float[] in = {0.8f, 0.8f, 0.2f, -0.8f, -0.6f, 0.0f};
		int[] hit = {1, 0, 0, -1, 0, 0};
		int[] down = {1, 1, 0, -1, -1, 0};
		for (int i = 0; i < in.length; i = i + 1) {
			app.m_CalculateJoystick(6, in[i]);
			assertEquals(hit[i], bb_FaerieEngine.bb_FaerieEngine_hitJoy[6], "hit " + i);
			assertEquals(down[i], bb_FaerieEngine.bb_FaerieEngine_downJoy[6], "down " + i);
		}
	}

	@Test
	void theNextSongIsNeverTheOneJustStarted() throws Exception {
		GameRun.run(dir.resolve("none.json"), "wait 1");
		for (int i = 0; i < 200; i = i + 1) {
			int last = bb_MusicCon_MusicController.g_CurSongNum;
			// A due time of -1 is already past, so each g_Update switches songs at once.
			bb_MusicCon_MusicController.g_startNewMusicMS = -1;
			bb_MusicCon_MusicController.g_Update();
			assertNotEquals(last, bb_MusicCon_MusicController.g_CurSongNum);
			assertNotEquals(bb_MusicCon_MusicController.g_CurSongNum, bb_MusicCon_MusicController.g_NextSongNum);
		}
	}
}
