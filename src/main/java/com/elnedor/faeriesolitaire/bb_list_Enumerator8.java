/*
 * A typed enumerator for bb_list_List7; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator8 extends bb_list_ListEnumerator<bb_beizerParticle_BeizerEffect> {
	public bb_list_Enumerator8 g_new(bb_list_List7 list) {
		m_Init(list);
		return this;
	}
}
