/*
 * m_Keys returns a view whose enumerator walks the keys in sorted order; JSONObject.m_ToString2
 * relies on it for its output.
 */
package com.elnedor.faeriesolitaire;

/**
 * A JSON object's items by key.
 */
class bb_map_StringMap3 extends bb_map_Map<bb_jsondata_JSONDataItem> {
	public bb_map_StringMap3 g_new() {
		return this;
	}

	public bb_map_MapKeys3 m_Keys() {
		return new bb_map_MapKeys3().g_new(this);
	}
}
