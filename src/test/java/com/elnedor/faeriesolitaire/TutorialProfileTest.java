/*
 * Tests the first-run tutorial and the profile screen: paging the tutorial, creating, selecting
 * and deleting profiles, the name checks, random names, and the three-step delete. Each test
 * writes or omits a state file, then runs one script. It reads the results from the screen objects
 * in bb_FaerieEngine_GameScreens and from the player list.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TutorialProfileTest {
	@TempDir
	Path dir;

	// Screen 1024x768. Tutorial: picture 480 wide centred at (512,318); prev/next/play buttons at
	// y 662..726. Profile list: row i at y 43+158i, Select/New at x 742..942, Delete at 543..743;
	// dialogues: Confirm/Yes (850,160)/(850,384), Cancel/No x 650, random (512,256).
	static final String PLAYER = "{\"name\":\"%s\",\"resources\":[0,0,0],\"petnumber\":-1,\"petgame\":\"fs1\",\"cash\":0,\"undos\":1,\"wilds\":0,\"data\":{\"icon\":\"3\",\"timePlayed\":\"0\"}}";
	/**
	 * After the splash, the tap at (960,736) opens the submenu, and the tile at (425,459) opens
	 * the profile list.
	 */
	static final String TO_PROFILES = "wait 200\ntap 960 736\nwait 30\ntap 425 459\nwait 40\n";

	Path state(String... names) throws IOException {
		String players = "";
		// Joins the formatted players with commas; the first name given becomes the active player.
		for (String n : names) players += (players.isEmpty() ? "" : ",") + String.format(PLAYER, n);
		Path p = dir.resolve("state.json");
		Files.writeString(p, "{\"usingxl\":0,\"audiolevel\":1.0,\"musiclevel\":1.0,\"activeplayer\":\"" + names[0] + "\",\"players\":[" + players + "]}");
		return p;
	}

	static bb_Profile_ProfileScreen profiles() {
		return (bb_Profile_ProfileScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("ProfileScn");
	}

	static String names() {
		String s = "";
		// The current player is marked with "*", for example "Alice* Bob".
		for (bb_Player_PlayerObject p : bb_FaerieEngine.bb_FaerieEngine_playerList) s += p.f_name + (p == bb_FaerieEngine.bb_FaerieEngine_currentPlayer ? "* " : " ");
		return s.trim();
	}

	@Test
	void firstRunPagesTheTutorialThenCreatesTheFirstProfileAndStartsTheGame() throws Exception {
		Path st = dir.resolve("state.json");
		// next -> 2, long drag left -> 3, short drag right (200 < 240) stays, previous -> 2, Play
		GameRun.run(st, "wait 240\ntap 740 690\ndrag 700 318 400 318 20\ndrag 300 318 500 318 20\ntap 280 690\n"
				+ "tap 512 690\nwait 40\ntype Alice\ntap 850 160\nwait 60\n");
		bb_Tutorial_TutorialScreen tut = (bb_Tutorial_TutorialScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("TutorialScn");
		// The picture index counts from 0, so page 2 reads as 1.
		assertEquals(1, tut.tutImg.f_current);
		assertEquals("Draw, undo and wilds", tut.titleText.f_text);
		assertEquals("cardgame", GameRun.screen());
		assertEquals("Alice*", names());
		assertTrue(Files.readString(st).contains("\"activeplayer\":\"Alice\""));
		assertTrue(Files.readString(st).contains("\"fs1_currentHand\":\"0\",\"fs1_currentLvl\":\"0\""));
	}

	@Test
	void escapeWithNoProfileKeepsTheNewProfileDialogueOpen() throws Exception {
		GameRun.run(dir.resolve("state.json"), "wait 240\ntap 512 690\nwait 40\nkey 27\nwait 5\nkey 27\nwait 30\n");
		assertEquals("Profiles", GameRun.screen());
		assertEquals("new", profiles().displayTarget);
	}

	@Test
	void profileScreenCreatesSelectsAndDeletesProfiles() throws Exception {
		Path st = state("Alice");
		// New, Bob + Enter; Select Alice (row 0); Delete Bob (row 1), Yes three times
		GameRun.run(st, TO_PROFILES + "tap 840 235\ntype Bob\nkey 13\nwait 5\ntap 840 107\n"
				+ "tap 640 235\ntap 850 384\ntap 850 384\ntap 850 384\nwait 5\n");
		assertEquals("Profiles", GameRun.screen());
		// Alice is current in memory, while the file still holds the state saved when Bob was
		// current. Two list rows remain: Alice's and the row for a new profile.
		assertEquals("Alice*", names());
		assertEquals(2, profiles().f_scrollList.f_scrollElements.length);
		assertTrue(Files.readString(st).contains("\"activeplayer\":\"Bob\",\"players\":[{\"name\":\"Alice\""));
	}

	@Test
	void aNameWithAQuoteAndABackslashIsSavedAndReadBack() throws Exception {
		Path st = state("Alice");
		GameRun.run(st, TO_PROFILES + "tap 840 235\ntype B\"o\\b\nkey 13\nwait 5\n");
		// The second run reads the file back, so the quote and the backslash must survive saving
		// and loading.
		GameRun.run(st, "wait 10\n");
		assertEquals("Alice B\"o\\b*", names());
	}

	@Test
	void emptyAndTakenNamesAreRefusedByConfirmAndEnter() throws Exception {
		// Enter and Confirm both refuse an empty name. "aLiCe" is refused too, because the only
		// player is "Alice", so the name check ignores case.
		GameRun.run(state("Alice"), TO_PROFILES + "tap 840 235\nkey 13\ntap 850 160\ntype aLiCe\nkey 13\ntap 850 160\nwait 5\n");
		assertEquals("Alice*", names());
		assertEquals("new", profiles().displayTarget);
		// The refused text stays in the input, and the dialogue stays open.
		assertEquals("aLiCe", profiles().newDialogue.f_inputList[0].f_text);
	}

	@Test
	void randomButtonFillsEachOfTheSevenNames() throws Exception {
		Set<String> seen = new TreeSet<>();
		// There are 40 presses of the random button. The TreeSet sorts the names it collects, so
		// the expected string is in alphabetical order.
		GameRun.run(dir.resolve("state.json"), "wait 240\ntap 512 690\nwait 40\n" + "tap 512 256\n#@\n".repeat(40),
				() -> seen.add(profiles().newDialogue.f_inputList[0].f_text));
		assertEquals("[Bluestream, Dimfrost, Gleeleaf, Glowfire, Orangesky, Whispsertree, Yellowmeadow]", seen.toString());
	}

	@Test
	void deleteNeedsThreeYesInARowAndNoStartsOver() throws Exception {
		List<String> seen = new ArrayList<>();
		Runnable mark = () -> seen.add(names() + "/" + profiles().deletePressCounter + profiles().displayTarget);
		// Two Yes taps leave the counter at 2 on the delete dialogue. No resets it to 0, so
		// deleting Bob then takes three more Yes taps.
		GameRun.run(state("Alice", "Bob"), TO_PROFILES + "tap 640 235\ntap 850 384\ntap 850 384\n#@\ntap 650 384\n#@\n"
				+ "tap 640 235\ntap 850 384\ntap 850 384\ntap 850 384\n#@\n", mark);
		assertEquals("[Alice* Bob/2delete, Alice* Bob/0, Alice*/0]", seen.toString());
	}
}
