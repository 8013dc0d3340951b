/*
 * A list of cards with typed add and enumerator. m_Remove2 removes every equal card, not just the
 * first, and always returns 0.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List5 extends bb_list_List<bb_card_Card> {
	public bb_list_List5 g_new() {
		return this;
	}

	public bb_card_Card m_AddLast5(bb_card_Card data) {
		return m_AddLast(data);
	}

	public int m_Remove2(bb_card_Card value) {
		return m_RemoveEach(value);
	}

	public bb_list_Enumerator6 m_ObjectEnumerator() {
		return new bb_list_Enumerator6().g_new(this);
	}
}
