/*
 * A recursive-descent JSON reader. g_ReadJSON makes a reader over the text, reads one value, and
 * accepts it only when nothing but white space follows. m_ReadValue picks the kind of value from
 * the first character after white space and calls the object, array, string or word reader. Those
 * readers call m_ReadValue again for nested values, and all of them move the shared f_pos forward.
 * Errors are thrown as RuntimeExceptions and caught in one place, so a failure at any depth makes
 * the whole read return null.
 */
package com.elnedor.faeriesolitaire;

/**
 * Reads JSON text into items. An instance holds the text and the reading position.
 */
class bb_jsondata_JSONData {
	String f_text="";
	int f_pos=0;

	/**
	 * Null when the text is not JSON (an empty text included).
	 */
	public static bb_jsondata_JSONDataItem g_ReadJSON(String jsonString) {
		bb_jsondata_JSONData t_reader=new bb_jsondata_JSONData();
		t_reader.f_text=jsonString;
		try {
			bb_jsondata_JSONDataItem t_item=t_reader.m_ReadValue();
			t_reader.m_SkipSpace();
			// Trailing text, as in {} x, makes the whole read fail.
			if (t_reader.f_pos==jsonString.length()) {
				return t_item;
			}
		} catch (RuntimeException e) {
			// Reading past the end, a bad escape or a bad number: not JSON.
		}
		return null;
	}

	void m_SkipSpace() {
		// Every control character and the space count as white space, not just the four that JSON
		// names.
		while (f_pos<f_text.length() && f_text.charAt(f_pos)<=' ') {
			f_pos=f_pos+1;
		}
	}

	char m_Next() {
		f_pos=f_pos+1;
		// Past the end of the text, charAt throws StringIndexOutOfBoundsException, which
		// g_ReadJSON catches.
		return f_text.charAt(f_pos-1);
	}

	/**
	 * The next character after white space.
	 */
	char m_NextToken() {
		m_SkipSpace();
		return m_Next();
	}

	/**
	 * Takes c if it comes next after white space.
	 */
	boolean m_Skip(char c) {
		m_SkipSpace();
		if (f_pos<f_text.length() && f_text.charAt(f_pos)==c) {
			f_pos=f_pos+1;
			return true;
		}
		return false;
	}

	bb_jsondata_JSONDataItem m_ReadWord(String word, bb_jsondata_JSONDataItem item) {
		// The first letter has already been taken, so the word is matched from f_pos-1; a text
		// such as tru fails here.
		if (!f_text.startsWith(word, f_pos-1)) {
			throw new IllegalArgumentException("not JSON");
		}
		// f_pos ends up just past the word. For true with its t at 5, f_pos was 6 and becomes 6 -
		// 1 + 4 = 9.
		f_pos=f_pos-1+word.length();
		return item;
	}

	bb_jsondata_JSONDataItem m_ReadValue() {
		char t_c=m_NextToken();
		if (t_c=='{') {
			return m_ReadObject();
		}
		if (t_c=='[') {
			return m_ReadArray();
		}
		if (t_c=='"') {
			return m_ReadString();
		}
		if (t_c=='t') {
			return m_ReadWord("true", new bb_jsondata_JSONBool().g_new(true));
		}
		if (t_c=='f') {
			return m_ReadWord("false", new bb_jsondata_JSONBool().g_new(false));
		}
		if (t_c=='n') {
			return m_ReadWord("null", new bb_jsondata_JSONNull());
		}
		if (t_c=='-' || t_c>='0' && t_c<='9') {
			int t_start=f_pos-1;
			// This takes any run of these characters and leaves parseDouble to judge it, as with
			// -12.5e3.
			while (f_pos<f_text.length() && "0123456789+-.eE".indexOf(f_text.charAt(f_pos))!=-1) {
				f_pos=f_pos+1;
			}
			String t_number=f_text.substring(t_start, f_pos);
			// Throws for text such as 1.2.3 or a lone minus.
			Double.parseDouble(t_number);
			// The number is stored as its text.
			return new bb_jsondata_JSONNumber().g_new(t_number);
		}
		throw new IllegalArgumentException("not JSON");
	}

	/**
	 * Reads up to the closing quote; the opening one is already taken.
	 */
	bb_jsondata_JSONString m_ReadString() {
		int t_start=f_pos;
		// A backslash skips the character after it, so an escaped quote does not end the string.
		char t_c=m_Next();
		while (t_c!='"') {
			if (t_c=='\\') {
				m_Next();
			}
			t_c=m_Next();
		}
		// This passes the raw text between the quotes, with escapes still in place, and gives true
		// as the second argument.
		return new bb_jsondata_JSONString().g_new(f_text.substring(t_start, f_pos-1), true);
	}

	bb_jsondata_JSONObject m_ReadObject() {
		bb_jsondata_JSONObject t_object=new bb_jsondata_JSONObject().g_new();
		// An empty object, {} with any white space inside, returns at once.
		if (m_Skip('}')) {
			return t_object;
		}
		char t_c=',';
		// Each round reads a "key": value pair and then the next token; a comma loops again, and
		// anything else must be the closing brace.
		while (t_c==',') {
			if (m_NextToken()!='"') {
				throw new IllegalArgumentException("not JSON");
			}
			String t_key=m_ReadString().f_value;
			if (m_NextToken()!=':') {
				throw new IllegalArgumentException("not JSON");
			}
			// Each pair is handed to the object in the order it appears in the text.
			t_object.m_AddItem(t_key, m_ReadValue());
			t_c=m_NextToken();
		}
		if (t_c!='}') {
			throw new IllegalArgumentException("not JSON");
		}
		return t_object;
	}

	bb_jsondata_JSONArray m_ReadArray() {
		bb_jsondata_JSONArray t_array=new bb_jsondata_JSONArray();
		if (m_Skip(']')) {
			return t_array;
		}
		char t_c=',';
		while (t_c==',') {
			int t_n=t_array.f_values.length;
			// The array grows by one slot for each element read.
			t_array.f_values=(bb_jsondata_JSONDataItem[])bb_std_lang.resizeArray(t_array.f_values, t_n+1);
			t_array.f_values[t_n]=m_ReadValue();
			t_c=m_NextToken();
		}
		// For example, [1 2] fails here: after 1 the next token is 2, which is neither a comma nor
		// ].
		if (t_c!=']') {
			throw new IllegalArgumentException("not JSON");
		}
		return t_array;
	}
}
