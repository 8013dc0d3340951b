/*
 * Wraps an int in an object that can convert, print and compare its value.
 */
package com.elnedor.faeriesolitaire;

class bb_boxes_IntObject
{
	int f_value = 0;
	
	public bb_boxes_IntObject g_new(int value)
	{
		this.f_value = value;
		return this;
	}
	
	public bb_boxes_IntObject g_new2(float value)
	{
		// The cast truncates toward zero, so 2.9 becomes 2; out-of-range floats clamp to the int
		// limits, and NaN becomes 0.
		this.f_value = (int)value;
		return this;
	}
	
	public int m_ToInt()
	{
		return f_value;
	}
	
	public float m_ToFloat()
	{
		return f_value;
	}
	
	public String m_ToString2()
	{
		return String.valueOf(f_value);
	}
	
	public boolean m_Equals2(bb_boxes_IntObject b)
	{
		return f_value == b.f_value;
	}
	
	public int m_Compare2(bb_boxes_IntObject b)
	{
		return f_value - b.f_value;
	}
	
	public bb_boxes_IntObject g_new3()
	{
		return this;
	}
}
