/*
 * Wraps a TreeMap, so keys come out in natural String order: "B" sorts before "a" because
 * uppercase comes first. An absent key reads as null.
 */
package com.elnedor.faeriesolitaire;

/**
 * Monkey's Map with String keys: kept in key order. The numbered maps only add the typed names
 * their callers use.
 */
class bb_map_Map<V> {
	java.util.TreeMap<String, V> f_map = new java.util.TreeMap<String, V>();

	public boolean m_Contains(String key) {
		return f_map.containsKey(key);
	}

	public int m_Count() {
		return f_map.size();
	}

	public boolean m_IsEmpty() {
		return f_map.isEmpty();
	}

	public V m_Get(String key) {
		return f_map.get(key);
	}

	/**
	 * Adds the pair or replaces the value of a key already there; true when the key is new.
	 */
	public boolean m_Set(String key, V value) {
		// put also returns null when the old value was null, so overwriting a stored null also
		// reports true.
		return f_map.put(key, value) == null;
	}

	public int m_Remove(String key) {
		// Returns 1 when a non-null value was removed, otherwise 0.
		return f_map.remove(key) == null ? 0 : 1;
	}
}
