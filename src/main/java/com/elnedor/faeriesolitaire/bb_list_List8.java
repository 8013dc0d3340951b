/*
 * A list of Collectable items with typed add and enumerator. m_Remove6 removes every equal entry,
 * not just the first one, and always returns 0.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List8 extends bb_list_List<bb_CardGame_Collectable> {
	public bb_list_List8 g_new() {
		return this;
	}

	public bb_CardGame_Collectable m_AddLast8(bb_CardGame_Collectable data) {
		return m_AddLast(data);
	}

	public int m_Remove6(bb_CardGame_Collectable value) {
		return m_RemoveEach(value);
	}

	public bb_list_Enumerator5 m_ObjectEnumerator() {
		return new bb_list_Enumerator5().g_new(this);
	}
}
