/*
 * m_Init copies the keys into an ArrayList. Keys added or removed later are not seen by the walk,
 * and changing the map cannot throw ConcurrentModificationException.
 */
package com.elnedor.faeriesolitaire;

/**
 * Walks a map's keys in order; shared by KeyEnumerator3 and KeyEnumerator4.
 */
class bb_map_KeyEnumerator {
	java.util.Iterator<String> f_keys = null;

	void m_Init(bb_map_Map<?> map) {
		f_keys = new java.util.ArrayList<String>(map.f_map.keySet()).iterator();
	}

	public boolean m_HasNext() {
		return f_keys.hasNext();
	}

	public String m_NextObject() {
		return f_keys.next();
	}
}
