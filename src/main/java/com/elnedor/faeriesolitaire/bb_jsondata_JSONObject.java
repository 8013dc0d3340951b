/*
 * A JSON object whose items live in a StringMap3, which keeps keys sorted. Lookups return null for
 * a missing key, and m_GetSubItem walks a key path through nested objects. m_ToString2 serialises
 * each pair by asking the key and the value for their own JSON text, so nested objects print
 * recursively.
 */
package com.elnedor.faeriesolitaire;

class bb_jsondata_JSONObject extends bb_jsondata_JSONDataItem {
	bb_map_StringMap3 f_values=new bb_map_StringMap3().g_new();

	public bb_jsondata_JSONObject g_new() {
		return this;
	}

	public boolean m_Contains(String name) {
		return f_values.m_Contains(name);
	}

	/**
	 * Null when the key is missing.
	 */
	public bb_jsondata_JSONDataItem m_GetItem(String name) {
		return f_values.m_Get(name);
	}

	/**
	 * Replaces the item of a key already there.
	 */
	public void m_AddItem(String name, bb_jsondata_JSONDataItem item) {
		f_values.m_Set(name, item);
	}

	/**
	 * Follows the keys through nested objects; null when one is missing or leads to no object.
	 */
	public bb_jsondata_JSONDataItem m_GetSubItem(String[] path) {
		bb_jsondata_JSONDataItem t_item=this;
		for (int t_i=0; t_i<path.length; t_i=t_i+1) {
			// An empty path returns this object itself. A path that ends on a non-object item
			// returns that item; the check only fails when another key still has to follow.
			if (!(t_item instanceof bb_jsondata_JSONObject)) {
				return null;
			}
			// A missing key gives null, and null fails the instanceof test on the next step. So
			// with {"a":{}}, the path ["a","b","c"] returns null.
			t_item=((bb_jsondata_JSONObject)t_item).m_GetItem(path[t_i]);
		}
		return t_item;
	}

	/**
	 * The object as JSON text, keys in sorted order.
	 */
	public String m_ToString2() {
		String t_result="{";
		bb_map_KeyEnumerator3 t_keys=f_values.m_Keys().m_ObjectEnumerator();
		while (t_keys.m_HasNext()) {
			String t_key=t_keys.m_NextObject();
			// A length above 1 means a pair already follows the opening brace, so commas go only
			// between pairs.
			if (t_result.length()>1) {
				t_result=t_result+",";
			}
			// The key is wrapped unescaped in a JSONString, so any quote or control character in
			// it is escaped on output.
			t_result=t_result+new bb_jsondata_JSONString().g_new(t_key, false).m_ToJSONString()+":"+f_values.m_Get(t_key).m_ToJSONString();
		}
		return t_result+"}";
	}
}
