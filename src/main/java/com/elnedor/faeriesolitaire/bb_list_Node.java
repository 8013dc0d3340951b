/*
 * One link of the circular list. f_pred set to null marks a node as removed.
 */
package com.elnedor.faeriesolitaire;

class bb_list_Node<T> {
	bb_list_Node<T> f_succ = null;
	bb_list_Node<T> f_pred = null;
	T f_data = null;

	/**
	 * Unlinks the node from its neighbours; its own f_succ stays, for an enumerator standing on it.
	 */
	public int m_Remove() {
		// The null check makes a second m_Remove on the same node do nothing.
		if (f_pred != null) {
			f_succ.f_pred = f_pred;
			f_pred.f_succ = f_succ;
			f_pred = null;
		}
		return 0;
	}
}
