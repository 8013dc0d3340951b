/*
 * A list of ListItem entries: m_AddLast4 and m_ObjectEnumerator give bb_list_List typed names, and
 * g_new returns the list for chaining.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List4 extends bb_list_List<bb_ScrollElements_ListItem> {
	public bb_list_List4 g_new() {
		return this;
	}

	public bb_ScrollElements_ListItem m_AddLast4(bb_ScrollElements_ListItem data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator3 m_ObjectEnumerator() {
		return new bb_list_Enumerator3().g_new(this);
	}
}
