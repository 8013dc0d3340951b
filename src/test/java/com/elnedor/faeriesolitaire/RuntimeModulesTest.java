/*
 * Tests runtime helpers: string split and replace, list removal during enumeration, the string
 * map's key order and overwrite rule, and the array list's range check.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RuntimeModulesTest {
	@Test
	void splitKeepsEmptyPiecesAndReplaceChangesEveryMatch() {
		// A separator at the end gives a trailing empty piece, and two separators in a row give an
		// empty piece between them.
		assertArrayEquals(new String[] {"a", "", "b", ""}, bb_std_lang.split("a\n\nb\n", "\n"));
		assertEquals("x-y-z", bb_std_lang.replace("x y z", " ", "-"));
	}

	@Test
	void removingTheMiddleElementWhileEnumeratingGoesOnToTheNext() {
		bb_list_List9 list = new bb_list_List9().g_new();
		list.m_AddLast9("a");
		list.m_AddLast9("b");
		list.m_AddLast9("c");
		bb_list_List11 floats = new bb_list_List11().g_new();
		floats.m_AddLast11(1.0f);
		floats.m_AddLast11(2.0f);
		floats.m_AddLast11(3.0f);
		bb_list_Enumerator10 it = floats.m_ObjectEnumerator();
		StringBuilder seen = new StringBuilder();
		while (it.m_HasNext()) {
			float f = it.m_NextObject();
			if (f == 1.0f) {
				// Removing 2.0 while the enumerator is on 1.0 makes the next value 3.0, leaving
				// two elements.
				floats.m_RemoveEach(2.0f);
			}
			seen.append(f);
		}
		assertEquals("1.03.0", seen.toString());
		assertEquals(2, floats.m_Count());
		list.m_RemoveEach("b");
		assertEquals("a", list.m_RemoveFirst());
		assertEquals("c", list.m_Last());
	}

	@Test
	void mapKeepsKeysSortedAndInsertOverwrites() {
		bb_map_StringMap9 map = new bb_map_StringMap9().g_new();
		map.m_Insert3("b", "1");
		map.m_Insert3("a", "2");
		map.m_Insert3("b", "3");
		bb_map_KeyEnumerator4 keys = map.m_Keys().m_ObjectEnumerator();
		assertEquals("a", keys.m_NextObject());
		assertEquals("b", keys.m_NextObject());
		assertFalse(keys.m_HasNext());
		// Inserting "b" again replaces "1" with "3" without adding a second key.
		assertEquals("3", map.m_Get("b"));
	}

	@Test
	void arrayListRangeCheckThrowsOutsideItsSize() {
		bb_collections_ArrayList list = new bb_collections_ArrayList();
		list.f_elements = new Object[] {new bb_diddydata_DiddyDataLayer(), "x"};
		list.f_size = 2;
		assertNotNull(list.m_Get2(0));
		// The String at index 1 reads as null; index 2, equal to the size, throws.
		assertNull(list.m_Get2(1));
		assertThrows(bb_exception_IndexOutOfBoundsException.class, () -> list.m_Get2(2));
	}
}
