/*
 * A typed enumerator for bb_list_List3; the walk itself is inherited from bb_list_ListEnumerator.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Enumerator extends bb_list_ListEnumerator<bb_PackedImage_TPatternPackage> {
	public bb_list_Enumerator g_new(bb_list_List3 list) {
		m_Init(list);
		return this;
	}
}
