/*
 * Turns a player's saved counters, pet counts, powerup count, hand times and stage into fs1
 * achievement awards, and builds the progress text shown for each achievement. g_CheckAll tests
 * every condition on its own on each call, so an achievement already earned is passed to
 * m_CompletedAchievement again whenever its condition still holds. g_GetCompletionString reads the
 * same keys against the same targets. A threshold changed in one method must be changed in the
 * other, or the goal shown and the award will disagree.
 */
package com.elnedor.faeriesolitaire;

class bb_Stats_And_Achievements_ACHIEVEMENT_FS1 {
	/**
	 * Tiered goals share a key, so one high value can award several achievements in one call: with
	 * fs1_stats_cashearned at 600000, ids 16 and 25 are awarded and 26 is not.
	 */
	static public void g_CheckAll(bb_Player_PlayerObject ply) {
		if (ply.m_GetDataInt("stats_highestcombo") >= 10) {
			ply.m_CompletedAchievement(10, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_perfecthands") >= 20) {
			ply.m_CompletedAchievement(12, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_cashearned") >= 100000) {
			ply.m_CompletedAchievement(16, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_playedcards") >= 10000) {
			ply.m_CompletedAchievement(19, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_icewalls") >= 20) {
			ply.m_CompletedAchievement(21, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_thornroses") >= 20) {
			ply.m_CompletedAchievement(22, "fs1");
		}
		if (ply.m_GetDataInt("stats_aurablasts") >= 10) {
			ply.m_CompletedAchievement(23, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_perfecthands") >= 100) {
			ply.m_CompletedAchievement(24, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_cashearned") >= 500000) {
			ply.m_CompletedAchievement(25, "fs1");
		}
		if (ply.m_GetDataInt("fs1_stats_cashearned") >= 1000000) {
			ply.m_CompletedAchievement(26, "fs1");
		}
		if (ply.m_GetDataInt("stats_highestcombo") >= 20) {
			ply.m_CompletedAchievement(27, "fs1");
		}
		// Both bounds matter: the > 0 test stops a zero value from qualifying, and the stats
		// screen displays this key as seconds.
		if (ply.m_GetDataFloat("stats_fastestperfect") > 0 && ply.m_GetDataFloat("stats_fastestperfect") <= 1) {
			ply.m_CompletedAchievement(11, "fs1");
		}
		if (ply.m_GetPetHatchedCount() > 0) {
			ply.m_CompletedAchievement(17, "fs1");
		}
		if (ply.m_GetPetHatchedCount() >= 32) {
			ply.m_CompletedAchievement(18, "fs1");
		}
		if (ply.m_GetPetEvolvedCount() >= 32) {
			ply.m_CompletedAchievement(30, "fs1");
		}
		if (ply.m_GetFS1PowerupCount() >= 5) {
			ply.m_CompletedAchievement(14, "fs1");
		}
		if (ply.m_GetFS1PowerupCount() >= 10) {
			ply.m_CompletedAchievement(15, "fs1");
		}
		// A lower returned value qualifies; the two checks use limits of 3 and 9 on separate
		// methods.
		if (ply.m_GetLastThreeHandTimes() <= 3) {
			ply.m_CompletedAchievement(28, "fs1");
		}
		if (ply.m_GetLastNineHandTimes() <= 9) {
			ply.m_CompletedAchievement(29, "fs1");
		}
		// Stage checks are cumulative, so a stage of 3 awards ids 1, 2 and 3 in the same call.
		if (ply.m_GetStage(true) >= 1) {
			ply.m_CompletedAchievement(1, "fs1");
		}
		if (ply.m_GetStage(true) >= 2) {
			ply.m_CompletedAchievement(2, "fs1");
		}
		if (ply.m_GetStage(true) >= 3) {
			ply.m_CompletedAchievement(3, "fs1");
		}
		if (ply.m_GetStage(true) >= 4) {
			ply.m_CompletedAchievement(4, "fs1");
		}
		if (ply.m_GetStage(true) >= 5) {
			ply.m_CompletedAchievement(5, "fs1");
		}
		if (ply.m_GetStage(true) >= 6) {
			ply.m_CompletedAchievement(6, "fs1");
		}
		if (ply.m_GetStage(true) >= 7) {
			ply.m_CompletedAchievement(7, "fs1");
		}
		// Needs stage 7 or higher and a furthest hand of exactly 2; any other hand number, higher
		// or lower, does not qualify.
		if (ply.m_GetStage(true) >= 7 && ply.m_GetDataInt("fs1_furthestHand") == 2) {
			ply.m_CompletedAchievement(20, "fs1");
		}
		// Stage 8 awards two ids at once; id 9's progress text counts the stage against 8 to
		// match.
		if (ply.m_GetStage(true) >= 8) {
			ply.m_CompletedAchievement(8, "fs1");
			ply.m_CompletedAchievement(9, "fs1");
		}
	}

	/**
	 * Returns current/target progress for one achievement id. It does so only when the stored
	 * achstatus entry for that id compares equal to an empty string and the current game name,
	 * ignoring case, is fs1. Every other case, including ids with no counter, yields an empty
	 * string. Cash and card totals are formatted by formatGold2; other counts use plain
	 * String.valueOf.
	 */
	static public String g_GetCompletionString(int itemNum, bb_Player_PlayerObject ply) {
		// The key joins the current game name and the id, e.g. fs1_achstatus_12 for id 12 when the
		// game name is fs1.
		if (ply.m_GetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_achstatus_" + String.valueOf(itemNum)).compareTo("") == 0) {
			if (bb_FaerieEngine.bb_FaerieEngine_currentGameName.toLowerCase().compareTo("fs1") == 0) {
				int item = itemNum;
				if (item == 1) {
					return "";
				}
				if (item == 2) {
					return "";
				}
				if (item == 3) {
					return "";
				}
				if (item == 4) {
					return "";
				}
				if (item == 5) {
					return "";
				}
				if (item == 6) {
					return "";
				}
				if (item == 7) {
					return "";
				}
				if (item == 8) {
					return "";
				}
				if (item == 9) {
					return String.valueOf(ply.m_GetStage(true)) + "/8";
				}
				if (item == 10) {
					return String.valueOf(ply.m_GetDataInt("stats_highestcombo")) + "/10";
				}
				if (item == 11) {
					return "";
				}
				if (item == 12) {
					return String.valueOf(ply.m_GetDataInt("fs1_stats_perfecthands")) + "/20";
				}
				if (item == 13) {
					return "";
				}
				if (item == 14) {
					return String.valueOf(ply.m_GetFS1PowerupCount()) + "/5";
				}
				if (item == 15) {
					return String.valueOf(ply.m_GetFS1PowerupCount()) + "/10";
				}
				if (item == 16) {
					return bb_ToolChest.bb_ToolChest_formatGold2(ply.m_GetDataInt("fs1_stats_cashearned")) + "/100,000";
				}
				if (item == 17) {
					// Fixed text: unlike id 18, the hatched count is not read here.
					return "0/1";
				}
				if (item == 18) {
					return String.valueOf(ply.m_GetPetHatchedCount()) + "/32";
				}
				if (item == 19) {
					return bb_ToolChest.bb_ToolChest_formatGold2(ply.m_GetDataInt("fs1_stats_playedcards")) + "/10,000";
				}
				if (item == 20) {
					return "";
				}
				if (item == 21) {
					return String.valueOf(ply.m_GetDataInt("fs1_stats_icewalls")) + "/20";
				}
				if (item == 22) {
					return String.valueOf(ply.m_GetDataInt("fs1_stats_thornroses")) + "/20";
				}
				if (item == 23) {
					return String.valueOf(ply.m_GetDataInt("stats_aurablasts")) + "/10";
				}
				if (item == 24) {
					return String.valueOf(ply.m_GetDataInt("fs1_stats_perfecthands")) + "/100";
				}
				if (item == 25) {
					return bb_ToolChest.bb_ToolChest_formatGold2(ply.m_GetDataInt("fs1_stats_cashearned")) + "/500,000";
				}
				if (item == 26) {
					return bb_ToolChest.bb_ToolChest_formatGold2(ply.m_GetDataInt("fs1_stats_cashearned")) + "/1,000,000";
				}
				if (item == 27) {
					return String.valueOf(ply.m_GetDataInt("stats_highestcombo")) + "/20";
				}
				if (item == 28 || item == 29) {
					return "";
				}
				if (item == 30) {
					return String.valueOf(ply.m_GetPetEvolvedCount()) + "/32";
				}
			}
			return "";
		} else {
			return "";
		}
	}

	public bb_Stats_And_Achievements_ACHIEVEMENT_FS1() {
	}
}
