/*
 * Plays the location list and the card game end to end through GameRun. Each test writes a state
 * file holding one player whose data sets level and hand progress. It then runs a script of taps,
 * drags, keys and waits, and checks the printed log, the saved state, row text and card-game
 * fields. Screens and the current player are statics, so helpers such as game, list, row and data
 * read whatever the latest run left behind. Each check must therefore come after the run it is
 * about.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocationHandTest {
	@TempDir
	Path dir;

	// Location list at first: row 0 cutscene 0, row 1 location 0 (Play at 842,220).
	static final String PLAY0 = "wait 240\ntap 842 220\nwait 60\n";
	// Player data: furthest and current level 0 at hand h.
	static String at(int h) {
		// Values are written as JSON strings, the form the player data entries take in the state
		// file.
		return "\"fs1_furthestLvl\":\"0\",\"fs1_currentLvl\":\"0\",\"fs1_furthestHand\":\"" + h + "\",\"fs1_currentHand\":\"" + h + "\"";
	}

	Path state(String data, int wilds, int undos) throws Exception {
		// Every call overwrites the same state.json. Runs also save into it, so a test that reuses
		// one Path for several runs starts each run from what the last one saved.
		return Files.writeString(dir.resolve("state.json"), "{\"usingxl\":0,\"audiolevel\":1.0,\"musiclevel\":1.0,\"activeplayer\":\"Ann\",\"players\":[{\"name\":\"Ann\",\"resources\":[0,0,0],\"petnumber\":-1,\"petgame\":\"fs1\",\"cash\":500,\"undos\":" + undos + ",\"wilds\":" + wilds + ",\"data\":{" + data + "}}]}");
	}

	static String tap(int x, int y) {
		// Each tap is followed by 30 frames so the game can react before the next input.
		return "tap " + x + " " + y + "\nwait 30\n";
	}

	static bb_CardGame_CardGameScreen game() {
		return (bb_CardGame_CardGameScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("GameScn");
	}

	static bb_Scroll_ScrollList list() {
		return ((bb_LocationMenu_LocationsScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("LocScn")).f_scrollList;
	}

	static String row(int i) {
		String s = "";
		for (bb_ScrollElements_ScrollTextField t : list().f_scrollElements[i].f_txtList) {
			// In row text "." marks a field drawn with alpha below 1 and "*" a field whose text is
			// "*"; any other text is bracketed, e.g. ".[Locked]" for a faded locked label.
			s += t.f_alpha < 1.0f ? "." : "";
			s += t.f_text.compareTo("*") == 0 ? "*" : "[" + t.f_text + "]";
		}
		return s;
	}

	static int data(String key) {
		return bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt(key);
	}

	@Test
	void choosingALocationStartsItsHand() throws Exception {
		String printed = GameRun.run(state(at(0), 0, 1), PLAY0);
		assertTrue(printed.contains("play0:0\nLooking up 0fullname\nFull name: Mossy Glade [meadow]\nLoading Loc: 0 Hand: 0"));
		assertTrue(printed.contains("LoadHand : meadow_1"));
		assertEquals("cardgame", GameRun.screen());
		assertEquals(3, game().f_cardField.m_Count());
		// A fresh hand deals 3 cards to the field and leaves 50 in the deck.
		assertEquals(50, game().f_deck.m_Count());
		// 7h at design x 480 on a 1024-wide screen: 480 - 512 + 512, plus half a card.
		assertEquals(528.0f, game().f_cardField.m_First().f_x);
	}

	@Test
	void theListFollowsProgressScrollsAndResumes() throws Exception {
		// Furthest level 7 at hand 3, current level 3 at hand 6: 3+7+7/5 = 11 rows, the last locked.
		Path s = state("\"fs1_furthestLvl\":\"7\",\"fs1_furthestHand\":\"2\",\"fs1_currentLvl\":\"3\",\"fs1_currentHand\":\"5\",\"fs1_perfect_3_0\":\"1\",\"fs1_perfect_3_8\":\"1\",\"fs1_perfect_7_1\":\"1\"", 0, 1);
		GameRun.run(s, "wait 240\n");
		assertEquals(11, list().f_scrollElements.length);
		// The last of the 11 rows is locked, and both of its fields are faded.
		assertEquals(".[Locked].[? ? ?]", row(10));
		assertEquals("[Toadstool Ring - 6/9]*.*.*.*.*.*.*.**[Stage 1, location 4 of 5.][Play]", row(4));
		assertEquals("[Lily Pond - 3/9].**.*.*.*.*.*.*.*[Stage 2, location 3 of 5.][Play]", row(9));
		assertTrue(row(1).startsWith("[Mossy Glade - 9/9]"));
		// Play on row 4 resumes level 3 at its saved hand; back in the list the row continues it.
		String printed = GameRun.run(s, "wait 240\n" + tap(842, 640) + "wait 30\n" + tap(96, 708) + tap(251, 261) + "wait 30\n" + tap(842, 640) + "wait 30\n");
		assertTrue(printed.contains("Loading Loc: 3 Hand: 5\n"));
		assertTrue(printed.contains("play3:3\nCardGame:Start"));
		assertTrue(row(4).endsWith("[Continue]"));
		assertEquals("cardgame", GameRun.screen());
		// A drag scrolls the list; row 6 (cutscene 1) moves up to y 456 and its Watch plays it.
		GameRun.run(s, "wait 240\ndrag 500 700 500 300 20\nwait 30\n" + tap(842, 520));
		// The drag runs from y 700 to y 300, and the scroll ends at exactly -400, the length of
		// the drag.
		assertEquals(-400.0f, list().f_yScroll);
		assertEquals("cutscene", GameRun.screen());
		assertEquals(1, bb_Cutscene.bb_Cutscene_cutsceneNumber);
	}

	@Test
	void aReleaseFlingsTheListByTheMeanDeltaOfItsDirection() throws Exception {
		GameRun.run(state(at(0), 0, 1), "wait 240\ndown 500 600\n");
		bb_Scroll_ScrollList l = list();
		// Press state is set directly after the down. Four deltas of +30 and one of -10 give a
		// momentum of 30, the mean of the deltas in the main direction, with the -10 left out.
		l.f_startPress = 300.0f;
		for (float d : new float[] {30.0f, 30.0f, -10.0f, 30.0f, 30.0f}) {
			l.f_yMomentum.m_AddLast11(d);
		}
		l.m_setReleaseMomentum();
		assertEquals(30.0f, l.f_momentum);
	}

	@Test
	void theListsDebugKeys() throws Exception {
		Path s = state("\"fs1_furthestLvl\":\"37\"", 0, 1);
		// Each key press comes while the keys held around it are still down. The outcome is
		// checked only through the notification, the saved cash, undos and wilds, and the furthest
		// level.
		GameRun.run(s, "wait 240\nkey 117\nhold 65\nhold 82\nhold 76\nkey 75\nrelease 65\nrelease 82\nhold 87\nhold 73\nkey 68\nrelease 87\nrelease 73\nrelease 76\nhold 32\nkey 83\nrelease 32\nwait 60\nhold 17\nkey 83\nrelease 17\n");
		bb_SubMenu_SubMenuScreen menu = (bb_SubMenu_SubMenuScreen)bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn");
		assertTrue((menu.f_notificationText + "|" + String.join("|", menu.f_notifications.m_ToArray(new String[menu.f_notifications.m_Count()]))).contains("|Test! 4"));
		String saved = Files.readString(s);
		// From the written state of 500 cash, 1 undo and 0 wilds, the saved player has 1,000,000
		// more cash and one more wild.
		assertTrue(saved.contains("\"cash\":1000500,\"undos\":1,\"wilds\":1,"));
		// Furthest level went from 37 to 40.
		assertTrue(saved.contains("\"fs1_furthestLvl\":\"40\""));
		// At level 40 all 49 rows show, the last one the final cutscene instead of a locked row.
		assertEquals(49, list().f_scrollElements.length);
		assertEquals("cutscene8", list().f_scrollElements[48].f_btnList[0].f_btnAction);
		GameRun.run(s, "wait 240\nhold 32\nkey 46\nrelease 32\n");
		// A second run with a different key combination leaves the state file empty.
		assertEquals("", Files.readString(s));
	}

	@Test
	void playingAHandToItsPerfectEnd() throws Exception {
		// Hand 4 (meadow_4): ice 3d needs 5,3,4; 2c needs 3; 6s needs 4; 4h; 8d; fire 7c (5).
		// Fire, a wild, 2c (covered), 8d, 4h (wrong rank), a wild, 4h, 3d, 2c, a wild, 6s.
		String play = PLAY0 + tap(528, 399) + tap(848, 684) + tap(328, 240) + tap(678, 399) + tap(378, 399) + tap(848, 684)
				+ tap(378, 399) + tap(528, 219) + tap(328, 279) + tap(848, 684) + tap(728, 279);
		// Starting at hand 3 with 3 wilds matches the three taps at 848,684 in the play, which
		// leaves 0 wilds at the end.
		String printed = GameRun.run(state(at(3), 3, 1), play + "wait 120\n");
		assertTrue(printed.contains("DoFieldCardHit FIRE"));
		// The tap on the covered 2c and the tap on 4h over 8d must print no hit, so both taps were
		// refused.
		assertFalse(printed.contains("DoFieldCardHit [2c] Current Foundation: [wildcard]"));
		assertTrue(printed.contains("DoFieldCardHit [8d] Current Foundation: [wildcard]"));
		assertFalse(printed.contains("DoFieldCardHit [4h] Current Foundation: [8d]"));
		assertTrue(printed.contains("DoFieldCardHit [2c] Current Foundation: [3d]"));
		assertEquals("cardgame", GameRun.screen());
		bb_CardGame_CardGameScreen g = game();
		assertTrue(g.f_isHandPerfect);
		assertEquals(1.0f, g.f_energyBarProgress);
		assertEquals(0, g.f_wildsAvailable);
		assertEquals(0, g.f_isUndoAvailable);
		assertEquals(20, g.f_coinsGathered);
		// The six cards played include one ice wall.
		assertEquals(1, data("fs1_stats_icewalls"));
		assertEquals(6, data("fs1_stats_playedcards"));
		// The same play with 180 frames after it ends on the end-of-hand screen, while 120 frames
		// still left the game on cardgame.
		GameRun.run(state(at(3), 3, 1), play + "wait 180\n");
		assertEquals("eoh", GameRun.screen());
	}

	@Test
	void undoTakesBackOnePlayOrDraw() throws Exception {
		// Hand 1 (meadow_1): 7h under 6d (478,339) and 8c. A draw and its undo, a wild, 6d on it and its undo.
		String printed = GameRun.run(state(at(0), 1, 2), PLAY0 + "tap 420 676\nwait 30\n" + tap(944, 684) + tap(848, 684) + tap(478, 339) + tap(944, 684) + tap(944, 684));
		// The first foundation line names the drawn card; after its undo that card is again the
		// top of the deck, and the deck is back to 50.
		String drawn = printed.split("Setting Foundation to Card \\[")[1].split("]")[0];
		bb_CardGame_CardGameScreen g = game();
		assertEquals(drawn, g.f_topOfDeck.f_cardImg);
		assertEquals(50, g.f_deck.m_Count());
		assertEquals("wildcard", g.f_foundation.f_cardImg);
		assertEquals(3, g.f_cardField.m_Count());
		assertEquals(0, g.f_currentCombo);
		assertEquals(0, g.f_undosAvailable);
		assertEquals(0, data("fs1_stats_playedcards"));
	}

	@Test
	void ranksNeighbourWithTheAceKingWrapAndCoveredCardsWait() throws Exception {
		int[][] yes = {{1, 2}, {1, 13}, {13, 12}, {13, 1}, {12, 13}, {2, 1}, {5, 4}, {5, 6}};
		int[][] no = {{5, 5}, {5, 7}, {1, 12}, {13, 2}, {2, 13}, {1, 1}};
		for (int[] p : yes) {
			// Suits differ in the yes cases (0 against 3), so suit plays no part; 1 and 13
			// neighbour in both directions, but equal ranks and gaps of two do not.
			assertTrue(new bb_card_Card().g_new(0, p[0]).m_isHigherThan(new bb_card_Card().g_new(3, p[1])), p[0] + "-" + p[1]);
		}
		for (int[] p : no) {
			assertFalse(new bb_card_Card().g_new(0, p[0]).m_isHigherThan(new bb_card_Card().g_new(0, p[1])), p[0] + "-" + p[1]);
		}
		// On hand 4 with a 3 as foundation, 2c still waits under 4h; 4h and the fire card are free.
		GameRun.run(state(at(3), 0, 1), PLAY0);
		bb_CardGame_CardGameScreen g = game();
		// The foundation is set by hand and clickability recomputed; free joins the field IDs of
		// the clickable cards, giving "35".
		g.f_foundation = new bb_card_Card().g_new(1, 3);
		g.m_UpdateClickablityOfField();
		String free = "";
		bb_list_Enumerator6 it = g.f_cardField.m_ObjectEnumerator();
		while (it.m_HasNext()) {
			bb_card_Card c = it.m_NextObject();
			free += c.f_clickable ? c.f_fieldID : "";
		}
		assertEquals("35", free);
	}

	@Test
	void anEmptyDeckEndsTheHandByItsButton() throws Exception {
		String draws = "";
		for (int k = 0; k <= 50; k++) {
			// Indices 0 to 50 make 51 draws, one more than the 50-card deck holds, so the last
			// draw fails and prints the empty-deck message.
			draws += "tap " + (420 - 2 * k) + " 676\nwait 5\n";
		}
		String printed = GameRun.run(state(at(0), 1, 1), PLAY0 + draws + tap(320, 676));
		assertTrue(printed.contains("Failed to get a random card because the deck is empty"));
		assertTrue(printed.contains("Playing Sound.. FS_Small_Win"));
		assertEquals("eoh", GameRun.screen());
		bb_CardGame_CardGameScreen g = game();
		assertNull(g.f_topOfDeck);
		assertFalse(g.f_isHandPerfect);
		// No wild, nothing to undo and no free card: the hand is over; a wild reopens it.
		g.f_wildsAvailable = 0;
		g.f_isUndoAvailable = 0;
		g.f_foundation = new bb_card_Card().g_new(0, 1);
		g.m_UpdateClickablityOfField();
		assertTrue(g.f_isHandFinished && !g.f_isHandPerfect);
		g.f_wildsAvailable = 1;
		// Adding a single wild is enough for m_CheckIfHandIsDone to report the hand as not done.
		assertFalse(g.m_CheckIfHandIsDone());
	}
}
