/*
 * A list of BeizerEffect items with typed add and enumerator. m_Remove5 removes every equal
 * effect, not just the first one, and always returns 0.
 */
package com.elnedor.faeriesolitaire;

class bb_list_List7 extends bb_list_List<bb_beizerParticle_BeizerEffect> {
	public bb_list_List7 g_new() {
		return this;
	}

	public bb_beizerParticle_BeizerEffect m_AddLast7(bb_beizerParticle_BeizerEffect data) {
		return m_AddLast(data);
	}

	public int m_Remove5(bb_beizerParticle_BeizerEffect value) {
		return m_RemoveEach(value);
	}

	public bb_list_Enumerator8 m_ObjectEnumerator() {
		return new bb_list_Enumerator8().g_new(this);
	}
}
