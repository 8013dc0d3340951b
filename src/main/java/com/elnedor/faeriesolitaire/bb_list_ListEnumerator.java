/*
 * Holds the list and the node to return next. m_HasNext first steps over removed nodes, then
 * m_NextObject hands out the data and moves on. m_HasNext must come before each m_NextObject.
 */
package com.elnedor.faeriesolitaire;

/**
 * Walks a bb_list_List from first to last; shared by the numbered enumerators.
 */
class bb_list_ListEnumerator<T> {
	bb_list_List<T> f_list = null;
	bb_list_Node<T> f_curr = null;

	void m_Init(bb_list_List<T> list) {
		f_list = list;
		f_curr = list.f_head.f_succ;
	}

	public boolean m_HasNext() {
		// A node with a null f_pred has been removed. A run of them, such as two removed
		// neighbours, is crossed one f_succ at a time until a live node or the head is reached.
		while (f_curr != f_list.f_head && f_curr.f_pred == null && f_curr.f_succ != null) {
			f_curr = f_curr.f_succ;
		}
		return f_curr != f_list.f_head;
	}

	public T m_NextObject() {
		T data = f_curr.f_data;
		f_curr = f_curr.f_succ;
		return data;
	}
}
