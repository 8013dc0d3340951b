/*
 * A list of images: m_AddLast12 and m_ObjectEnumerator give bb_list_List typed names, and g_new
 * returns the list for chaining.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List12 extends bb_list_List<bb_graphics_Image> {
	public bb_list_List12 g_new() {
		return this;
	}

	public bb_graphics_Image m_AddLast12(bb_graphics_Image data) {
		return m_AddLast(data);
	}

	public bb_list_Enumerator11 m_ObjectEnumerator() {
		return new bb_list_Enumerator11().g_new(this);
	}
}
