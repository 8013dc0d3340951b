/*
 * A list of floats: m_AddLast11 takes a float, which is autoboxed to Float before it is stored.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List11 extends bb_list_List<Float> {
	public bb_list_List11 g_new() {
		return this;
	}

	public Float m_AddLast11(float data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator10 m_ObjectEnumerator() {
		return new bb_list_Enumerator10().g_new(this);
	}
}
