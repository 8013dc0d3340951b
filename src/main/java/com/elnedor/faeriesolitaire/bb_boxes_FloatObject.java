/*
 * Wraps a float in an object that can convert, print and compare its value.
 */
package com.elnedor.faeriesolitaire;

class bb_boxes_FloatObject
{
	float f_value = 0.0f;
	
	public bb_boxes_FloatObject g_new(int value)
	{
		this.f_value = value;
		return this;
	}
	
	public bb_boxes_FloatObject g_new2(float value)
	{
		this.f_value = value;
		return this;
	}
	
	public int m_ToInt()
	{
		// The cast truncates toward zero, so -2.7 gives -2.
		return (int)f_value;
	}
	
	public float m_ToFloat()
	{
		return f_value;
	}
	
	public String m_ToString2()
	{
		return String.valueOf(f_value);
	}
	
	public boolean m_Equals3(bb_boxes_FloatObject b)
	{
		return f_value == b.f_value;
	}
	
	public int m_Compare3(bb_boxes_FloatObject b)
	{
		// If either value is NaN, neither test holds and the result is 0.
		return (f_value < b.f_value ? -1 : (f_value > b.f_value ? 1 : 0));
	}
	
	public bb_boxes_FloatObject g_new3()
	{
		return this;
	}
}
