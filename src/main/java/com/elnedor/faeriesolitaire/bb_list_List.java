/*
 * A circular list around one sentinel, f_head, whose links point back to itself when the list is
 * empty. Every added node sits between the head's f_pred and the head, and every walk stops on
 * returning to the head. Removal clears only the node's f_pred, which the enumerators use to
 * recognise removed nodes.
 */
package com.elnedor.faeriesolitaire;

/**
 * Monkey's doubly linked list, shared by the numbered lists (List2..List12), which only add the
 * typed names their callers use. A node removed while a list is being enumerated keeps its link
 * to the next one, so the enumeration goes on.
 */
class bb_list_List<T> {
	bb_list_Node<T> f_head = new bb_list_Node<T>();

	bb_list_List() {
		// The self-linked sentinel is what m_IsEmpty tests, and it lets m_AddLast work without an
		// empty-list case.
		f_head.f_succ = f_head;
		f_head.f_pred = f_head;
	}

	public int m_Count() {
		int n = 0;
		// Counting walks the whole ring, so its cost grows with the length.
		for (bb_list_Node<T> node = f_head.f_succ; node != f_head; node = node.f_succ) {
			n = n + 1;
		}
		return n;
	}

	public boolean m_IsEmpty() {
		return f_head.f_succ == f_head;
	}

	public int m_Clear() {
		// Only the head is relinked. The old nodes keep their links and data, and no walk reaches
		// them again.
		f_head.f_succ = f_head;
		f_head.f_pred = f_head;
		return 0;
	}

	public T m_AddLast(T data) {
		bb_list_Node<T> node = new bb_list_Node<T>();
		node.f_data = data;
		// On an empty list both neighbours are the head, so the head ends up pointing to the new
		// node both ways.
		node.f_pred = f_head.f_pred;
		node.f_succ = f_head;
		f_head.f_pred.f_succ = node;
		f_head.f_pred = node;
		return data;
	}

	public T m_First() {
		// On an empty list this reads the sentinel's data, which is null.
		return f_head.f_succ.f_data;
	}

	public T m_Last() {
		return f_head.f_pred.f_data;
	}

	public T m_RemoveFirst() {
		bb_list_Node<T> node = f_head.f_succ;
		node.m_Remove();
		return node.f_data;
	}

	public T m_RemoveLast() {
		bb_list_Node<T> node = f_head.f_pred;
		node.m_Remove();
		return node.f_data;
	}

	/**
	 * Removes every node that holds the value.
	 */
	public int m_RemoveEach(T value) {
		// Stepping to node.f_succ after a removal still works, because m_Remove keeps the removed
		// node's f_succ.
		for (bb_list_Node<T> node = f_head.f_succ; node != f_head; node = node.f_succ) {
			// Objects.equals matches by equals rather than identity, and a null value removes the
			// null entries.
			if (java.util.Objects.equals(node.f_data, value)) {
				node.m_Remove();
			}
		}
		return 0;
	}

	public T[] m_ToArray(T[] arr) {
		int i = 0;
		for (bb_list_Node<T> node = f_head.f_succ; node != f_head; node = node.f_succ) {
			// arr must hold at least m_Count() elements; the callers shown pass new T[m_Count()].
			arr[i] = node.f_data;
			i = i + 1;
		}
		return arr;
	}
}
