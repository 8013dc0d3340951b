/*
 * A list of TPattern items: m_AddLast2 and m_ObjectEnumerator give bb_list_List typed names, and
 * g_new returns the list for chaining.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List2 extends bb_list_List<bb_PackedImage_TPattern> {
	public bb_list_List2 g_new() {
		return this;
	}

	public bb_PackedImage_TPattern m_AddLast2(bb_PackedImage_TPattern data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator2 m_ObjectEnumerator() {
		return new bb_list_Enumerator2().g_new(this);
	}
}
