/*
 * A view over the screen map; each m_ObjectEnumerator call snapshots the current values in key
 * order.
 */
package com.elnedor.faeriesolitaire;

class bb_map_MapValues {
	bb_map_StringMap5 f_map = null;

	public bb_map_MapValues g_new(bb_map_StringMap5 map) {
		f_map = map;
		return this;
	}

	public bb_map_ValueEnumerator m_ObjectEnumerator() {
		return new bb_map_ValueEnumerator().g_new(f_map);
	}
}
