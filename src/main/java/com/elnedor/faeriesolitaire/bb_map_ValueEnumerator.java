/*
 * g_new copies the values into an ArrayList, so screens inserted or removed during the walk are
 * not seen and the TreeMap is not iterated directly.
 */
package com.elnedor.faeriesolitaire;

/**
 * Walks the screens of a StringMap5 in key order.
 */
class bb_map_ValueEnumerator {
	java.util.Iterator<bb_FaerieEngine_FaeScreen> f_values = null;

	public bb_map_ValueEnumerator g_new(bb_map_StringMap5 map) {
		f_values = new java.util.ArrayList<bb_FaerieEngine_FaeScreen>(map.f_map.values()).iterator();
		return this;
	}

	public boolean m_HasNext() {
		return f_values.hasNext();
	}

	public bb_FaerieEngine_FaeScreen m_NextObject() {
		return f_values.next();
	}
}
