/*
 * A view holding its map; each m_ObjectEnumerator call takes a fresh snapshot of the current keys.
 */
package com.elnedor.faeriesolitaire;

class bb_map_MapKeys3 {
	bb_map_Map<?> f_map = null;

	public bb_map_MapKeys3 g_new(bb_map_Map<?> map) {
		f_map = map;
		return this;
	}

	public bb_map_KeyEnumerator3 m_ObjectEnumerator() {
		return new bb_map_KeyEnumerator3().g_new(f_map);
	}
}
