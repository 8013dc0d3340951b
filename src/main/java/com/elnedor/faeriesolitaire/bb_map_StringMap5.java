/*
 * m_Insert is m_Set under another name: it replaces an existing screen and returns true only for a
 * new name. m_Values enumerates the screens in name order.
 */
package com.elnedor.faeriesolitaire;

/**
 * The game's screens by name.
 */
class bb_map_StringMap5 extends bb_map_Map<bb_FaerieEngine_FaeScreen> {
	public bb_map_StringMap5 g_new() {
		return this;
	}

	public boolean m_Insert(String key, bb_FaerieEngine_FaeScreen value) {
		return m_Set(key, value);
	}

	public bb_map_MapValues m_Values() {
		return new bb_map_MapValues().g_new(this);
	}
}
