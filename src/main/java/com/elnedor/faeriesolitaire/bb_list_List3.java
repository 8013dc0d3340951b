/*
 * A list of TPatternPackage items: m_AddLast3 and m_ObjectEnumerator give typed names, and its
 * enumerator is the unnumbered bb_list_Enumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List3 extends bb_list_List<bb_PackedImage_TPatternPackage> {
	public bb_list_List3 g_new() {
		return this;
	}

	public bb_PackedImage_TPatternPackage m_AddLast3(bb_PackedImage_TPatternPackage data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator m_ObjectEnumerator() {
		return new bb_list_Enumerator().g_new(this);
	}
}
