/*
 * The JSON null value; through the inherited parsers it reads as 0, 0.0 and false.
 */
package com.elnedor.faeriesolitaire;

class bb_jsondata_JSONNull extends bb_jsondata_JSONDataItem {
	public String m_ToString2() {
		return "null";
	}
}
