/*
 * Subclasses supply only m_ToString2. m_ToJSONString defaults to it, and the int, float and bool
 * readers parse that same text. So a JSONString holding "12" reads as 12, just as a JSONNumber
 * does.
 */
package com.elnedor.faeriesolitaire;

/**
 * A value read from JSON. The conversions all start from the item's text form.
 */
abstract class bb_jsondata_JSONDataItem {
	public abstract String m_ToString2();

	/**
	 * The item written back as JSON text.
	 */
	public String m_ToJSONString() {
		return m_ToString2();
	}

	/**
	 * Text that is not a number gives 0; "2.9" gives 2.
	 */
	public int m_ToInt() {
		try {
			// The cast truncates toward zero, so "-2.9" gives -2. A value beyond int range clamps
			// to Integer.MAX_VALUE or MIN_VALUE. trim lets " 5 " parse.
			return (int)Double.parseDouble(m_ToString2().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public float m_ToFloat() {
		try {
			return Float.parseFloat(m_ToString2().trim());
		} catch (NumberFormatException e) {
			return 0.0f;
		}
	}

	/**
	 * True for "true" or "yes" in any case.
	 */
	public boolean m_ToBool() {
		// Only those two words count, so "1" and "on" give false.
		String t_text=m_ToString2().toLowerCase();
		return t_text.compareTo("true")==0 || t_text.compareTo("yes")==0;
	}
}
