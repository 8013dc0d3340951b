/*
 * The abstract list contract: an enumerator, the size, an index check, and a get by index that
 * returns Object.
 */
package com.elnedor.faeriesolitaire;

abstract class bb_collections_IList {
	public abstract bb_collections_IEnumerator m_Enumerator();

	public abstract int m_Size();

	public abstract void m_RangeCheck(int index);

	public abstract Object m_Get2(int index);
}
