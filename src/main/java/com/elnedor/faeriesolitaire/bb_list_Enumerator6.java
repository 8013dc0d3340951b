/*
 * A typed enumerator for bb_list_List5; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator6 extends bb_list_ListEnumerator<bb_card_Card> {
	public bb_list_Enumerator6 g_new(bb_list_List5 list) {
		m_Init(list);
		return this;
	}
}
