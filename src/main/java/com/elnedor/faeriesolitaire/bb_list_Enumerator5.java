/*
 * A typed enumerator for bb_list_List8; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator5 extends bb_list_ListEnumerator<bb_CardGame_Collectable> {
	public bb_list_Enumerator5 g_new(bb_list_List8 list) {
		m_Init(list);
		return this;
	}
}
