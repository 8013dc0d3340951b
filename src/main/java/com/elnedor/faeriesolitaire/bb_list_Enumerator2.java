/*
 * A typed enumerator for bb_list_List2; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator2 extends bb_list_ListEnumerator<bb_PackedImage_TPattern> {
	public bb_list_Enumerator2 g_new(bb_list_List2 list) {
		m_Init(list);
		return this;
	}
}
