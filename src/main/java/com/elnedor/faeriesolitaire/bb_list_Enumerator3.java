/*
 * A typed enumerator for bb_list_List4; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator3 extends bb_list_ListEnumerator<bb_ScrollElements_ListItem> {
	public bb_list_Enumerator3 g_new(bb_list_List4 list) {
		m_Init(list);
		return this;
	}
}
