/*
 * Wraps a string in an object that can also be built from an int or a float and compared by its
 * text.
 */
package com.elnedor.faeriesolitaire;

class bb_boxes_StringObject
{
	String f_value = "";
	
	public bb_boxes_StringObject g_new(int value)
	{
		this.f_value = String.valueOf(value);
		return this;
	}
	
	public bb_boxes_StringObject g_new2(float value)
	{
		// Uses Java's float text form, so 1f becomes "1.0".
		this.f_value = String.valueOf(value);
		return this;
	}
	
	public bb_boxes_StringObject g_new3(String value)
	{
		this.f_value = value;
		return this;
	}
	
	public String m_ToString2()
	{
		return f_value;
	}
	
	public boolean m_Equals4(bb_boxes_StringObject b)
	{
		// compareTo returns 0 only for the same character sequence, so this is an exact,
		// case-sensitive match.
		return f_value.compareTo(b.f_value) == 0;
	}
	
	public int m_Compare4(bb_boxes_StringObject b)
	{
		return f_value.compareTo(b.f_value);
	}
	
	public bb_boxes_StringObject g_new4()
	{
		return this;
	}
}
