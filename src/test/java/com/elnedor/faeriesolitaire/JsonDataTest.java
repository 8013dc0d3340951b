/*
 * Tests the JSON reader and writer on nested arrays and objects, string escapes, and number text
 * that keeps its written form. It also checks conversions to int, bool and float, and a player
 * packed to JSON and unpacked again through a players array, as a state file holds it. The last
 * test lists inputs the reader must reject with null.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsonDataTest {
	@Test
	void readsNestedArraysEscapesAndNumbersAndWritesThemBack() {
		bb_jsondata_JSONObject obj = (bb_jsondata_JSONObject) bb_jsondata_JSONData.g_ReadJSON(
				" {\"z\":[1, [2.5,\"x\"], {\"k\":true}, \"y\\n\"], \"a\":\"q\\\"\\\\\\n\\u00e9\\/\", \"n\":-3e1, \"s\":\"1\", \"f\":\"YES\"} ");
		assertEquals("q\"\\\n\u00e9/", obj.m_GetItem("a").m_ToString2());
		// The number keeps its source text "-3e1" even though m_ToInt gives -30.
		assertEquals("-3e1", obj.m_GetItem("n").m_ToString2());
		assertEquals(-30, obj.m_GetItem("n").m_ToInt());
		assertEquals(1, obj.m_GetItem("s").m_ToInt());
		// A numeric string such as "1" converts to 1, while a non-numeric string gives 0 rather
		// than failing.
		assertEquals(0, obj.m_GetItem("a").m_ToInt());
		assertTrue(obj.m_GetItem("f").m_ToBool());
		assertNull(obj.m_GetItem("missing"));
		bb_jsondata_JSONArray z = (bb_jsondata_JSONArray) obj.m_GetItem("z");
		assertArrayEquals(new String[] {"1", "[2.5,\"x\"]", "{\"k\":true}", "\"y\\n\""}, z.m_ToJSONStringArray());
		// Converting [2.5,"x"] to floats turns the string element into 0.
		assertArrayEquals(new float[] {2.5f, 0.0f}, ((bb_jsondata_JSONArray) z.f_values[1]).m_ToFloatArray());
		assertTrue(((bb_jsondata_JSONObject) z.f_values[2]).m_GetSubItem(new String[] {"k"}).m_ToBool());
		// Keys are written in sorted order, "a", "f", "n", whatever order they had in the input.
		assertTrue(obj.m_ToString2().startsWith("{\"a\":\"q\\\"\\\\\\n\u00e9/\",\"f\":\"YES\",\"n\":-3e1,"));
	}

	@Test
	void packedPlayerReadsBackThroughThePlayersArray() {
		bb_Player_PlayerObject p = new bb_Player_PlayerObject();
		p.f_name = "Ann";
		p.f_wood = 1;
		p.f_stone = 2;
		p.f_magic = 3;
		p.f_cash = 1234567;
		p.f_numOfUndos = 4;
		p.f_numOfWilds = 5;
		p.m_SetData("fs1_currentLvl", "7");
		p.m_SetData("timePlayed", "12.5");
		// The packed player goes inside a players array, so unpacking starts from the element
		// string that m_ToJSONStringArray returns.
		bb_jsondata_JSONObject save = (bb_jsondata_JSONObject) bb_jsondata_JSONData.g_ReadJSON("{\"players\":[" + p.m_JSONPack() + "]}");
		String[] players = ((bb_jsondata_JSONArray) save.m_GetItem("players")).m_ToJSONStringArray();
		bb_Player_PlayerObject q = new bb_Player_PlayerObject();
		q.m_JSONUnpack2(players[0]);
		assertEquals("Ann", q.f_name);
		assertArrayEquals(new int[] {1, 2, 3}, new int[] {q.f_wood, q.f_stone, q.f_magic});
		assertEquals(1234567, q.f_cash);
		assertEquals(4, q.f_numOfUndos);
		assertEquals(5, q.f_numOfWilds);
		assertEquals(7, q.m_GetDataInt("fs1_currentLvl"));
		assertEquals("12.5", q.m_GetData("timePlayed"));
	}

	@Test
	void textThatIsNotJsonGivesNull() {
		// Rejected inputs: empty, blank, a bare word, an unclosed object, a trailing comma, text
		// after the value, an unknown escape and a number with two points.
		for (String s : new String[] {"", "  ", "garbage", "{\"a\":1", "[1,]", "{\"a\":1} x", "\"\\q\"", "1.2.3"}) {
			assertNull(bb_jsondata_JSONData.g_ReadJSON(s), s);
		}
	}
}
