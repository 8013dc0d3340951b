/*
 * Tests pets, the shop, stats and achievements by booting into the submenu through GameRun. State
 * files set a player's cash, resources, pet number and extra data entries. The tests then read the
 * submenu's notifications, the text of rows on the current scroll screen, the player's data and
 * the saved file. Some tests skip the screens and call m_AddPetEnergy or g_CheckAll directly after
 * a one-frame boot, which sets up the current player and the submenu that collects the notices.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PetsShopStatsTest {
	@TempDir
	Path dir;

	// Boot with a saved player (locations list), then the menu button opens the submenu; "tile" taps a tile.
	static final String OPEN = "wait 260\ntap 960 736\nwait 20\ntap ";
	/**
	 * Both scripts reuse OPEN and differ only in the tile tapped after it.
	 */
	static final String PETS = OPEN + "425 261\nwait 30\n", SHOP = OPEN + "599 261\nwait 30\n";

	Path state(int cash, String res, int pet, String data) throws Exception {
		// Extra data is appended after the two level entries, so each non-empty data argument must
		// begin with a comma.
		return Files.writeString(dir.resolve("state.json"), "{\"usingxl\":0,\"audiolevel\":1.0,\"musiclevel\":1.0,\"activeplayer\":\"A\",\"players\":[{\"name\":\"A\",\"resources\":[" + res + "],\"petnumber\":" + pet
			+ ",\"petgame\":\"fs1\",\"cash\":" + cash + ",\"undos\":1,\"wilds\":0,\"data\":{\"fs1_currentLvl\":\"0\",\"fs1_furthestLvl\":\"0\"" + data + "}}]}");
	}

	static bb_Player_PlayerObject player() {
		return bb_FaerieEngine.bb_FaerieEngine_currentPlayer;
	}

	static bb_SubMenu_SubMenuScreen menu() {
		return (bb_SubMenu_SubMenuScreen) bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn");
	}

	static String notes() {
		bb_list_List9 l = menu().f_notifications;
		// The current text comes first, joined with "|", so when it is empty the result starts
		// with "|".
		return menu().f_notificationText + "|" + String.join("|", l.m_ToArray(new String[l.m_Count()]));
	}

	static void clear() {
		// Empties both parts so a later notes check sees only notices raised after this call.
		menu().f_notifications.m_Clear();
		menu().f_notificationText = "";
	}

	static String row(int r) {
		// Works only while the current screen is a FaeScrollScreen; every field ends with "|".
		bb_ScrollElements_ScrollElement e = ((bb_FaerieEngine_FaeScrollScreen) bb_framework.bb_framework_game.f_currentScreen).f_scrollList.f_scrollElements[r];
		StringBuilder s = new StringBuilder();
		for (bb_ScrollElements_ScrollTextField t : e.f_txtList) s.append(t.f_text).append("|");
		return s.toString();
	}

	@Test
	void petHatchesIsFedAndEvolves() throws Exception {
		// Hatch row 1 (shown active), Space+C (+300 energy), Space+R (+10 of each resource), Evolve.
		String[] hatched = new String[1];
		String out = GameRun.run(state(0, "0,0,0", -1, ",\"fs1_pets_0\":\"0\""), PETS
			+ "tap 842 80\nwait 10\n#@\nhold 32\nkey 67\nrelease 32\nhold 32\nkey 82\nrelease 32\ntap 842 80\nwait 10\n", () -> hatched[0] = row(0));
		assertTrue(hatched[0].endsWith("|Active|"), hatched[0]);
		assertTrue(out.contains("Hatch Pressed!") && out.contains("Enough resources to evolve!"));
		// The pet goes from stage 0 to 2, through the hatch and then the evolve.
		assertEquals("2", player().m_GetData("fs1_pets_0"));
		assertEquals(0, player().f_currentPetNo);
		// The debug key gives 10 of each resource, and evolving takes 1 of each, which leaves
		// 9/9/9.
		assertEquals("9/9/9", player().f_magic + "/" + player().f_stone + "/" + player().f_wood);
		assertTrue(notes().contains("Your pet is ready to evolve!"), notes());
		assertTrue(row(0).startsWith("#1: Moss Sprite|The Moss Sprite"), row(0));
	}

	@Test
	void petEnergyMilestonesBonusesAndCap() throws Exception {
		GameRun.run(state(0, "0,0,0", 0, ",\"fs1_pets_0\":\"1\",\"fs1_petenergy_0\":\"95\""), "wait 1\n");
		bb_Player_PlayerObject p = player();
		clear();
		p.m_AddPetEnergy(110);
		assertEquals("205", p.m_GetData("fs1_petenergy_0"));
		// 95 + 110 = 205 crosses both 100 and 200, and each crossing adds its own notice.
		assertEquals("|Your pet has 100 of 300 energy.|Your pet has 200 of 300 energy.", notes());
		p.m_SetData("fs1_petenergy_0", "299");
		p.m_AddPetEnergy(1);
		p.m_AddPetEnergy(5);
		// 299 + 1 reaches 300, and the further +5 stays at 300, so energy is capped there.
		assertEquals("300", p.m_GetData("fs1_petenergy_0"));
		assertTrue(notes().endsWith("|Your pet is ready to evolve!"), notes());
		p.m_SetData("fs1_invitem_4", "bought");
		p.m_SetData("fs1_petenergy_0", "37");
		p.m_AddPetEnergy(3);
		// With item 4 bought, adding 3 to 37 gives 41, one point more than asked.
		assertEquals("41", p.m_GetData("fs1_petenergy_0"));
		p.f_data.m_Remove("fs1_invitem_4");
		p.m_SetData("fs1_invitem_8", "bought");
		p.m_AddPetEnergy(4);
		// With only item 8 bought, adding 4 to 41 gives 46, again one point more.
		assertEquals("46", p.m_GetData("fs1_petenergy_0"));
	}

	@Test
	void evolveRefusedWithoutResources() throws Exception {
		// Baby at 300 energy; the pet needs 1 magic, 1 stone, 1 wood; no stone.
		String out = GameRun.run(state(0, "5,0,5", 0, ",\"fs1_pets_0\":\"1\",\"fs1_petenergy_0\":\"300\""), PETS + "tap 842 80\nwait 10\n");
		assertTrue(out.contains("Not enough resources to evolve.."));
		assertTrue(notes().contains("Not enough stone to evolve."), notes());
		assertEquals("1", player().m_GetData("fs1_pets_0"));
		// A refused evolve takes nothing: the stage stays 1 and magic plus wood stays 10.
		assertEquals(10, player().f_magic + player().f_wood);
	}

	@Test
	void powerupBoughtAndSaved() throws Exception {
		Path s = state(2500, "0,0,0", -1, "");
		GameRun.run(s, SHOP + "tap 842 220\nwait 10\n");
		assertTrue(row(1).startsWith("Lucky Feather - 1,000|One extra undo"), row(1));
		String saved = Files.readString(s);
		// The Lucky Feather costs 1,000, so 2,500 cash becomes 1,500 and the item is saved as
		// bought.
		assertTrue(saved.contains("\"cash\":1500") && saved.contains("\"fs1_invitem_1\":\"bought\""), saved);
	}

	@Test
	void buyingRefusedWithoutCash() throws Exception {
		Path s = state(900, "0,0,0", -1, "");
		GameRun.run(s, SHOP + "tap 842 220\nwait 10\n");
		assertEquals(900, player().f_cash);
		assertFalse(player().m_HasItem(1, "fs1"));
		// With 900 cash the Lucky Feather row shows no button at all.
		assertEquals(0, ((bb_FaerieEngine_FaeScrollScreen) bb_framework.bb_framework_game.f_currentScreen).f_scrollList.f_scrollElements[1].f_btnList.length);
	}

	@Test
	void keyTitleIsLookedUpBeforeTheCostIsAdded() throws Exception {
		GameRun.run(state(0, "0,0,0", -1, ""), SHOP);
		bb_FS1Inventory_FS1InventoryScreen scr = (bb_FS1Inventory_FS1InventoryScreen) bb_framework.bb_framework_game.f_currentScreen;
		bb_ScrollElements_ScrollElement e = scr.f_scrollList.f_scrollElements[0];
		int n = e.f_txtList.length;
		// Called directly on an existing row, so the new text field is at index n, just past the
		// fields already there.
		scr.m_AddContentListItem2(e, 0, (bb_jsondata_JSONObject) bb_jsondata_JSONData.g_ReadJSON("{\"title\":\"$inv_title\",\"body\":\"b\",\"cost\":1500}"));
		// "$inv_title" is looked up to "Powerups" before " - " and the cost, with its thousands
		// comma, are added.
		assertEquals("Powerups - 1,500", e.f_txtList[n].f_text);
	}

	@Test
	void statsShowTheRecordedValues() throws Exception {
		GameRun.run(state(0, "0,0,0", -1, ",\"fs1_stats_cashearned\":\"12345\",\"stats_highestcombo\":\"8\",\"fs1_stats_perfecthands\":\"3\",\"fs1_stats_playedcards\":\"421\",\"fs1_stats_icewalls\":\"4\""
			+ ",\"fs1_stats_thornroses\":\"6\",\"stats_aurablasts\":\"2\",\"timePlayed\":\"3725.5\",\"stats_fastestperfect\":\"42.25\",\"stats_fastesthand\":\"150.0\""), OPEN + "251 459\nwait 30\n");
		StringBuilder all = new StringBuilder();
		// Ten rows are read. For example 3725.5 seconds shows as 01:02:05 (3600 + 120 + 5), 42.25
		// as 42 seconds and 150.0 as 2 minutes.
		for (int r = 0; r < 10; r++) all.append(row(r));
		assertEquals("Total gold earned|12,345 Gold|Highest combo|8|Perfect hands|3|Cards played|421|Ice walls melted|4|Roses cut|6|Aura blasts|2|"
			+ "Time played|01:02:05|Fastest perfect hand|42 seconds|Average hand|2 minutes|", all.toString());
	}

	@Test
	void achievementsUnlockAndShowProgress() throws Exception {
		String out = GameRun.run(state(0, "0,0,0", -1, ",\"stats_highestcombo\":\"12\",\"fs1_stats_playedcards\":\"9998\",\"fs1_invitem_0\":\"bought\",\"fs1_invitem_2\":\"bought\""
			+ ",\"fs1_invitem_3\":\"bought\",\"fs1_invitem_6\":\"bought\",\"fs1_invitem_9\":\"bought\""), OPEN + "773 261\nwait 30\n");
		// A highest combo of 12 unlocks Combo 10, and the bought items unlock Shopper; both
		// notices print in that order.
		assertTrue(out.contains("Compl Achi Achievement unlocked - Combo 10\nCompl Achi Achievement unlocked - Shopper\n"), out);
		assertEquals("2/30", ((bb_Achivements_AchievementScreen) bb_framework.bb_framework_game.f_currentScreen).f_bottomLeftText);
		assertEquals("Combo 10|You played a 10 card combo.|", row(9));
		// A goal not yet met shows its progress, here 9,998 of 10,000 cards.
		assertEquals("Card Shark|Play 10,000 cards.|9,998/10,000|", row(18));
	}

	@Test
	void achievementRulesOfDifferentKinds() throws Exception {
		GameRun.run(state(0, "0,0,0", -1, ""), "wait 1\n");
		// A fresh player, not the current one; its achievements are checked against its own data.
		bb_Player_PlayerObject p = new bb_Player_PlayerObject().g_new();
		p.m_SetData("fs1_stats_icewalls", "19");
		p.m_SetData("fs1_furthestLvl", "35");
		p.m_SetData("fs1_furthestHand", "2");
		p.m_SetData("stats_fastestperfect", "0");
		p.f_lastHandTimes[0] = p.f_lastHandTimes[1] = p.f_lastHandTimes[2] = 1.0f;
		bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_CheckAll(p);
		StringBuilder done = new StringBuilder();
		for (int id = 1; id <= 30; id++) if (p.m_GetAchievementStatus(id, "fs1") == 1) done.append(id).append(" ");
		// Only these IDs end with status 1 for the data set above.
		assertEquals("1 2 3 4 5 6 7 20 28 ", done.toString());
		p.m_SetData("fs1_stats_icewalls", "20");
		// Raising ice walls from 19 to 20 unlocks Ice Breaker. A fastest perfect of 0 had not
		// unlocked Lightning Hand, but 0.9 does.
		p.m_SetData("stats_fastestperfect", "0.9");
		clear();
		bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_CheckAll(p);
		assertEquals("|Achievement unlocked - Ice Breaker|Achievement unlocked - Lightning Hand", notes());
	}
}
