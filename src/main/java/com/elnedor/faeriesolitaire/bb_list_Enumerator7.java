/*
 * A typed enumerator for bb_list_List6; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator7 extends bb_list_ListEnumerator<bb_card_CardSpin> {
	public bb_list_Enumerator7 g_new(bb_list_List6 list) {
		m_Init(list);
		return this;
	}
}
