/*
 * A JSON string held in decoded form. g_new can unescape the raw text found between quotes,
 * m_ToString2 returns the plain value, and m_ToJSONString escapes it again inside surrounding
 * quotes.
 */
package com.elnedor.faeriesolitaire;

class bb_jsondata_JSONString extends bb_jsondata_JSONDataItem {
	String f_value="";

	/**
	 * With escaped true, value is the text between the quotes of a JSON string, escapes and all.
	 */
	public bb_jsondata_JSONString g_new(String value, boolean escaped) {
		if (!escaped) {
			f_value=value;
			return this;
		}
		StringBuilder t_text=new StringBuilder();
		for (int t_i=0; t_i<value.length(); t_i=t_i+1) {
			char t_c=value.charAt(t_i);
			// A backslash consumes the following character too, so the index steps past the escape
			// letter.
			if (t_c=='\\') {
				t_i=t_i+1;
				t_c=value.charAt(t_i);
				if (t_c=='u') {
					t_c=(char)Integer.parseInt(value.substring(t_i+1, t_i+5), 16);
					t_i=t_i+4;
				} else {
					// The two strings pair up by position: the escape letter at index e maps to
					// the character at the same index, so 'n' at 5 gives a newline.
					int t_e="\"\\/bfnrt".indexOf(t_c);
					if (t_e==-1) {
						throw new IllegalArgumentException("bad escape \\"+t_c);
					}
					t_c="\"\\/\b\f\n\r\t".charAt(t_e);
				}
			}
			t_text.append(t_c);
		}
		f_value=t_text.toString();
		return this;
	}

	public String m_ToString2() {
		return f_value;
	}

	public String m_ToJSONString() {
		StringBuilder t_json=new StringBuilder("\"");
		for (int t_i=0; t_i<f_value.length(); t_i=t_i+1) {
			char t_c=f_value.charAt(t_i);
			int t_e="\"\\\b\f\n\r\t".indexOf(t_c);
			if (t_e!=-1) {
				t_json.append('\\').append("\"\\bfnrt".charAt(t_e));
			} else if (t_c<' ') {
				t_json.append(String.format("\\u%04x", (int)t_c));
			} else {
				t_json.append(t_c);
			}
		}
		return t_json.append('"').toString();
	}
}
