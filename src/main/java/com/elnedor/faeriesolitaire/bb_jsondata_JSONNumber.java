/*
 * Keeps a number's literal text unchanged, so writing JSON back reproduces the input; a fresh item
 * reads as "0".
 */
package com.elnedor.faeriesolitaire;

/**
 * A number, kept as it was written, so 5 reads back as "5" and 0.5 as "0.5".
 */
class bb_jsondata_JSONNumber extends bb_jsondata_JSONDataItem {
	String f_text="0";

	public bb_jsondata_JSONNumber g_new(String text) {
		f_text=text;
		return this;
	}

	public String m_ToString2() {
		return f_text;
	}
}
