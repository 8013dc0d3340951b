/*
 * A JSON true or false; m_ToString2 gives the literal text.
 */
package com.elnedor.faeriesolitaire;

class bb_jsondata_JSONBool extends bb_jsondata_JSONDataItem {
	boolean f_value=false;

	public bb_jsondata_JSONBool g_new(boolean value) {
		f_value=value;
		return this;
	}

	public String m_ToString2() {
		return String.valueOf(f_value);
	}
}
