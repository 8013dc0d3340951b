/*
 * m_Insert3 adds or replaces a pair and returns true for a new key; m_Keys lists the keys sorted.
 */
package com.elnedor.faeriesolitaire;

/**
 * A player's data: String to String.
 */
class bb_map_StringMap9 extends bb_map_Map<String> {
	public bb_map_StringMap9 g_new() {
		return this;
	}

	public boolean m_Insert3(String key, String value) {
		return m_Set(key, value);
	}

	public bb_map_MapKeys4 m_Keys() {
		return new bb_map_MapKeys4().g_new(this);
	}
}
