/*
 * A list of strings with no enumerator; split and SimpleTextBox read it back through m_ToArray.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List9 extends bb_list_List<String> {
	public bb_list_List9 g_new() {
		return this;
	}

	public String m_AddLast9(String data) {
		return m_AddLast(data);
	}
}
