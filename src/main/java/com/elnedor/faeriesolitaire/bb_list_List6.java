/*
 * A list of CardSpin items with typed add and enumerator. m_Remove4 removes every equal entry, not
 * just the first, and always returns 0.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List6 extends bb_list_List<bb_card_CardSpin> {
	public bb_list_List6 g_new() {
		return this;
	}

	public bb_card_CardSpin m_AddLast6(bb_card_CardSpin data) {
		return m_AddLast(data);
	}

	public int m_Remove4(bb_card_CardSpin value) {
		return m_RemoveEach(value);
	}

	public bb_list_Enumerator7 m_ObjectEnumerator() {
		return new bb_list_Enumerator7().g_new(this);
	}
}
