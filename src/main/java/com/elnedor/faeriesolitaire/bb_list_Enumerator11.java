/*
 * A typed enumerator for bb_list_List12; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator11 extends bb_list_ListEnumerator<bb_graphics_Image> {
	public bb_list_Enumerator11 g_new(bb_list_List12 list) {
		m_Init(list);
		return this;
	}
}
