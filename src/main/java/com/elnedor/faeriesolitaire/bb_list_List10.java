/*
 * A list of sprites: m_AddLast10 and m_ObjectEnumerator give bb_list_List typed names, and g_new
 * returns the list for chaining.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List10 extends bb_list_List<bb_framework_Sprite> {
	public bb_list_List10 g_new() {
		return this;
	}

	public bb_framework_Sprite m_AddLast10(bb_framework_Sprite data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator9 m_ObjectEnumerator() {
		return new bb_list_Enumerator9().g_new(this);
	}
}
