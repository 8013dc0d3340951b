/*
 * A typed enumerator for bb_list_List11; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator10 extends bb_list_ListEnumerator<Float> {
	public bb_list_Enumerator10 g_new(bb_list_List11 list) {
		m_Init(list);
		return this;
	}
}
