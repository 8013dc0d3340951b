/*
 * A typed enumerator for bb_list_List10; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator9 extends bb_list_ListEnumerator<bb_framework_Sprite> {
	public bb_list_Enumerator9 g_new(bb_list_List10 list) {
		m_Init(list);
		return this;
	}
}
