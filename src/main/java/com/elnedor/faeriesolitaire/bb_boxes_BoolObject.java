/*
 * Wraps a boolean in an object; m_Equals compares the stored values rather than the object
 * identities.
 */
package com.elnedor.faeriesolitaire;

class bb_boxes_BoolObject
{
	boolean f_value = false;
	
	public bb_boxes_BoolObject g_new(boolean value)
	{
		this.f_value = value;
		return this;
	}
	
	public boolean m_ToBool()
	{
		return f_value;
	}
	
	public boolean m_Equals(bb_boxes_BoolObject b)
	{
		return f_value == b.f_value;
	}
	
	public bb_boxes_BoolObject g_new2()
	{
		return this;
	}
}
