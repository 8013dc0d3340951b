/*
 * Drives whole game runs through GameRun, giving each run scripted input and a state file in a
 * temporary directory, then checks the screen, console output and player data. Some tests use a
 * one-frame run only to load a state, then call the location controller directly. The engine's
 * current player and location are static, so assertions read whatever the latest run left there.
 * The timer test sets the device clock by hand instead.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EndOfHandProgressTest {
	/**
	 * JUnit creates a new directory for each test, so every state.json starts fresh.
	 */
	@TempDir
	Path dir;

	// Location list: Play on location 0, or on location 4 after scrolling the list up.
	static final String PLAY0 = "wait 260\ntap 842 220\nwait 60\n";
	static final String PLAY4 = "wait 260\ndrag 300 600 300 300 20\nwait 120\ntap 842 500\nwait 60\n";
	// Hands 1 and 9 cleared with F3 held (every card clickable once a draw recomputes the field).
	static final String H1 = hand("478 389;578 389;528 289");
	static final String H9 = hand("348 509;708 509;528 509;408 409;648 409;348 309;708 309;528 239");

	static String hand(String taps) {
		// "a;b" becomes tap a, wait 20, tap b. The sequence first holds key 114 and sends joy 2,
		// and ends by releasing the key and waiting 240.
		return "hold 114\njoy 2\nwait 10\ntap " + taps.replace(";", "\nwait 20\ntap ") + "\nwait 20\nrelease 114\nwait 240\n";
	}

	static String at(int lvl, int hand, String energy) {
		// Values are written as JSON strings. at(0,0,"0") sets the current and furthest level and
		// hand to "0" and fs1_energycollected_0 to "0".
		return "\"fs1_currentLvl\":\"" + lvl + "\",\"fs1_furthestLvl\":\"" + lvl + "\",\"fs1_currentHand\":\"" + hand
			+ "\",\"fs1_furthestHand\":\"" + hand + "\",\"fs1_energycollected_" + lvl + "\":\"" + energy + "\"";
	}

	Path state(String data) throws Exception {
		// Writes one active player with no cash, one undo and the given pairs as its data; each
		// call overwrites the file.
		return Files.writeString(dir.resolve("state.json"), "{\"usingxl\":0,\"audiolevel\":1.0,\"musiclevel\":1.0,\"activeplayer\":\"Ann\",\"players\":[{\"name\":\"Ann\","
			+ "\"resources\":[0,0,0],\"petnumber\":-1,\"petgame\":\"fs1\",\"cash\":0,\"undos\":1,\"wilds\":0,\"data\":{" + data + "}}]}");
	}

	/**
	 * These shorthands read the engine's static current player and location.
	 */
	static bb_Player_PlayerObject p() {
		return bb_FaerieEngine.bb_FaerieEngine_currentPlayer;
	}

	static String d(String key) {
		return p().m_GetData(key);
	}

	static bb_LocationCon_LocationController loc() {
		return bb_FaerieEngine.bb_FaerieEngine_currentLocation;
	}

	@Test
	void endOfHandShowsTheResultThenRetriesAndPlaysOn() throws Exception {
		Path s = state(at(0, 0, "0"));
		GameRun.run(s, PLAY0 + H1);
		assertEquals("eoh", GameRun.screen());
		bb_EndOfHand_EndOfHandScreen eoh = (bb_EndOfHand_EndOfHandScreen)bb_framework.bb_framework_game.f_currentScreen;
		String rows = "";
		// Joins every text field of every row with '|', so one string can be matched.
		for (bb_ScrollElements_ScrollElement e : eoh.f_scrollList.f_scrollElements) {
			for (bb_ScrollElements_ScrollTextField t : e.f_txtList) rows += t.f_text + "|";
		}
		// The regex needs a whole number of seconds from 1 up with no leading zero, and (?s) lets
		// .* cross line breaks.
		assertTrue(rows.startsWith("Perfect hand 1!|") && rows.contains("This location: 14%") && rows.matches("(?s).*Finished in: [1-9]\\d* seconds.*"), rows);
		assertTrue(eoh.f_GameScn.f_handCompletionTimer.f_stopped);
		// This repeats the first hand, retries it with joy 6, clears it again and goes on with joy
		// 7.
		String out = GameRun.run(s, PLAY0 + H1 + "joy 6\nwait 60\n" + H1 + "joy 7\nwait 60\n");
		assertTrue(out.contains("EOL - Hit Retry") && out.contains("EOL - Hit LoadNextHand\nLoading Loc: 0 Hand: 1"), out);
		assertEquals("cardgame", GameRun.screen());
		assertEquals(1, loc().f_currentHandNumber);
		assertEquals("1", d("fs1_furthestHand"));
		// Two clears of hand 1 make two perfect hands, together with 2.0 energy and 160 cash
		// below.
		assertEquals("2", d("fs1_stats_perfecthands"));
		assertEquals(2.0f, p().m_GetDataFloat("fs1_energycollected_0"));
		assertEquals(160, p().f_cash);
		assertTrue(p().m_GetDataFloat("stats_fastesthand") > 0 && p().m_GetDataFloat("timePlayed") > 0);
	}

	@Test
	void fullBarReleasesTheFaerieThenCrossesIntoStageTwoThroughItsCutscene() throws Exception {
		// Hand 8 of location 4 with 6.5 energy, followed by two joy 7 presses 120 apart.
		String toCutscene = PLAY4 + H9 + "joy 7\nwait 120\njoy 7\nwait 120\n";
		GameRun.run(state(at(4, 8, "6.5")), toCutscene);
		assertEquals("cutscene", GameRun.screen());
		assertEquals(1, bb_Cutscene.bb_Cutscene_cutsceneNumber);
		assertEquals("sounds/cutscenes/fs1/1.ogg", bb_device.bb_device_music);
		// The same script extended by wait 360 must end on location 5.
		String out = GameRun.run(state(at(4, 8, "6.5")), toCutscene + "wait 360\n");
		assertTrue(out.contains("EOL - Hit 1\n") && out.contains("EOL - Hit 2\n"), out);
		// split with limit -1 keeps trailing pieces, so the piece count minus one counts
		// occurrences; the load must happen exactly once.
		assertEquals(1, out.split("Loading Loc: 5 Hand: 0", -1).length - 1);
		assertEquals("cardgame", GameRun.screen());
		assertEquals(5, loc().f_currentLocationNumber);
		assertEquals("5", d("fs1_furthestLvl"));
		assertEquals("0", d("fs1_furthestHand"));
		assertTrue(bb_device.bb_device_music.startsWith("music/"));
	}

	@Test
	void barShortOfFullRestartsTheLocationAtHandZero() throws Exception {
		// 1.0 energy on the last hand is short of full, so joy 7 restarts at hand 0 and leaves the
		// energy as it was.
		String out = GameRun.run(state(at(0, 8, "1.0")), PLAY0 + H9 + "joy 7\nwait 60\n");
		assertTrue(out.contains("EOL - Hit Restart"), out);
		assertEquals(0, loc().f_currentHandNumber);
		assertEquals("0", d("fs1_currentHand"));
		assertEquals("0", d("fs1_furthestHand"));
		assertEquals("1.0", d("fs1_energycollected_0"));
	}

	@Test
	void cutsceneSkipsOnTwoTapsWithinThreeSeconds() throws Exception {
		// The first two taps at 512 384 are wait 200 apart and must leave the cutscene running.
		String watch = "wait 260\ntap 842 80\nwait 60\ntap 512 384\nwait 200\ntap 512 384\nwait 10\n";
		GameRun.run(state(at(5, 0, "0")), watch);
		assertEquals("cutscene", GameRun.screen());
		// The added tap follows the previous one after only wait 10 and leaves the cutscene.
		GameRun.run(state(at(5, 0, "0")), watch + "tap 512 384\nwait 20\n");
		assertEquals("locations", GameRun.screen());
		// The slide clock must still be under 5000 ms when the screen is left.
		assertTrue(((bb_Cutscene_CutsceneScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("cutscn")).f_cutsceneSlide.m_GetMili() < 5000);
	}

	@Test
	void controllerResumesFurthestAndCurrentHandsAndStartsOtherLocationsAfresh() throws Exception {
		// The one-frame run only loads this state so that the current player exists.
		GameRun.run(state("\"fs1_furthestLvl\":\"3\",\"fs1_furthestHand\":\"4\",\"fs1_currentLvl\":\"1\",\"fs1_currentHand\":\"6\","
			+ "\"fs1_energycollected_0\":\"1.5\",\"fs1_energycollected_1\":\"2.0\",\"fs1_energycollected_3\":\"5.0\""), "wait 1\n");
		// Location 1 is fs1_currentLvl, so the controller resumes fs1_currentHand, which is 6.
		assertEquals(6, new bb_LocationCon_LocationController().g_new(1, -1).f_currentHandNumber);
		// Location 0 is neither current nor furthest, so it starts at hand 0 and its energy resets
		// to "0" while level 1 keeps "2.0".
		assertEquals(0, new bb_LocationCon_LocationController().g_new(0, -1).f_currentHandNumber);
		assertEquals("0", d("fs1_energycollected_0"));
		assertEquals("2.0", d("fs1_energycollected_1"));
		// Location 3 is the furthest, so it resumes fs1_furthestHand 4 and keeps its energy.
		assertEquals(4, new bb_LocationCon_LocationController().g_new(3, -1).f_currentHandNumber);
		assertEquals("5.0", d("fs1_energycollected_3"));
		// An explicit hand 2 is used as given and is saved as the current level and hand.
		assertEquals(2, new bb_LocationCon_LocationController().g_new(2, 2).f_currentHandNumber);
		assertEquals("2", d("fs1_currentLvl"));
		assertEquals("2", d("fs1_currentHand"));
	}

	@Test
	void handStatsPayCoinsTimesComboPlusPerfectAndItemSevenAndKeepTheBestCombo() throws Exception {
		// The stored best combo of 9 beats this hand's 3, so it stays.
		GameRun.run(state(at(0, 0, "1.0") + ",\"stats_highestcombo\":\"9\""), "wait 1\n");
		bb_LocationCon_LocationController c = new bb_LocationCon_LocationController().g_new(0, -1);
		bb_CardGame_CardGameScreen g = c.f_GameScn;
		g.f_coinsGathered = 40;
		g.f_energyBarProgress = 0.5f;
		g.f_handCompletionTimer = null;
		g.f_highestCombo = 3;
		g.f_isHandPerfect = true;
		c.m_UpdatePlayerStats();
		// The first call pays 400.
		assertEquals(400, p().f_cash);
		assertEquals("9", d("stats_highestcombo"));
		p().m_SetData("fs1_invitem_7", "bought");
		g.f_isHandPerfect = false;
		g.f_highestCombo = 12;
		c.m_UpdatePlayerStats();
		// With item 7 bought, no perfect hand and a combo of 12, the call adds 482, taking cash
		// from 400 to 882.
		assertEquals(882, p().f_cash);
		g.f_highestCombo = 5;
		c.m_UpdatePlayerStats();
		// A combo of 5 adds 202, and the stored best combo stays at 12.
		assertEquals(1084, p().f_cash);
		// Cash earned sums the three payouts: 400 + 482 + 202 = 1084.
		assertEquals("1084", d("fs1_stats_cashearned"));
		assertEquals("12", d("stats_highestcombo"));
		// 1.0 plus 0.5 of bar progress from each of the three calls.
		assertEquals(2.5f, p().m_GetDataFloat("fs1_energycollected_0"));
	}

	@Test
	void ninthHandMovesOnOnlyWithEnoughEnergyAndANewStagePlaysItsCutscene() throws Exception {
		// Level 3 at hand 8 with 0.69 energy, just under the 0.7 needed.
		GameRun.run(state(at(3, 8, "0.69")), "wait 1\n");
		// Hand number 9 follows the last hand, 8, so loading it tries to move on to the next
		// location.
		bb_FaerieEngine.bb_FaerieEngine_currentLocation = new bb_LocationCon_LocationController().g_new(3, 9);
		loc().m_LoadThisHand();
		assertEquals(3, loc().f_currentLocationNumber);
		assertEquals(0, loc().f_currentHandNumber);
		// Without enough energy the hand resets to 0 on location 3, and the sub-menu's last
		// notification shows have/need.
		assertEquals("Error Not Enough Energy 0.69/0.7", ((bb_SubMenu_SubMenuScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn")).f_notifications.m_Last());
		p().m_SetData("fs1_energycollected_3", "0.7");
		loc().f_currentHandNumber = 9;
		loc().m_LoadThisHand();
		// 0.7 meets the need, so the load moves to location 4 and raises fs1_furthestLvl.
		assertEquals(4, loc().f_currentLocationNumber);
		assertEquals("4", d("fs1_furthestLvl"));
		p().m_SetData("fs1_energycollected_4", "0.7");
		loc().f_currentHandNumber = 9;
		loc().m_LoadThisHand();
		// Finishing location 4 clears the current location, makes cutscene 1 the next screen and
		// sets fs1_currentLvl to 5.
		assertNull(loc());
		assertEquals(1, bb_Cutscene.bb_Cutscene_cutsceneNumber);
		assertSame(bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("cutscn"), bb_framework.bb_framework_game.f_nextScreen);
		assertEquals("5", d("fs1_currentLvl"));
	}

	@Test
	void timerCountsOnlyWhileRunning() {
		// The clock is set by hand, so the timer reads fixed times in ms.
		bb_device.bb_device_clock = 1000;
		bb_ToolChest_Timer t = new bb_ToolChest_Timer().g_new();
		t.m_Start();
		bb_device.bb_device_clock = 3000;
		t.m_Stop();
		bb_device.bb_device_clock = 5000;
		// Stopped at 3000 after starting at 1000, so it reads 2000 ms, shown as 2.0 s, even though
		// the clock now shows 5000.
		assertEquals(2.0f, t.m_GetSecs());
		bb_device.bb_device_clock = 6000;
		t.m_Resume();
		bb_device.bb_device_clock = 7000;
		// Resumed at 6000: 2000 + (7000 - 6000) = 3000 ms, and the stopped span from 3000 to 6000
		// does not count.
		assertEquals(3000.0f, t.m_GetMili());
	}
}
