/*
 * An enumerator that only holds the ArrayList it was made for; it adds no stepping methods.
 */
package com.elnedor.faeriesolitaire;

class bb_collections_ArrayListEnumerator extends bb_collections_IEnumerator {
	bb_collections_ArrayList f_lst = null;

	public bb_collections_ArrayListEnumerator g_new(bb_collections_ArrayList lst) {
		f_lst = lst;
		return this;
	}
}
