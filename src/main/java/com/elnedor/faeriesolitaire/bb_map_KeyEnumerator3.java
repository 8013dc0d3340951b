/*
 * A typed key enumerator built over any bb_map_Map; the snapshot logic is inherited.
 */
package com.elnedor.faeriesolitaire;

class bb_map_KeyEnumerator3 extends bb_map_KeyEnumerator {
	public bb_map_KeyEnumerator3 g_new(bb_map_Map<?> map) {
		m_Init(map);
		return this;
	}
}
