/*
 * Static helpers that wrap booleans, ints, floats and strings in box objects and read the values
 * back. Each Box call creates a new object.
 */
package com.elnedor.faeriesolitaire;

class bb_boxes
{
	public static Object bb_boxes_BoxBool(boolean value)
	{
		return (new bb_boxes_BoolObject().g_new(value));
	}
	
	public static Object bb_boxes_BoxInt(int value)
	{
		return (new bb_boxes_IntObject().g_new(value));
	}
	
	public static Object bb_boxes_BoxFloat(float value)
	{
		// FloatObject's g_new takes an int, so g_new2 is used here to keep the fractional part.
		return (new bb_boxes_FloatObject().g_new2(value));
	}
	
	public static Object bb_boxes_BoxString(String value)
	{
		return (new bb_boxes_StringObject().g_new3(value));
	}
	
	public static boolean bb_boxes_UnboxBool(Object box)
	{
		// A null or wrongly typed box becomes null here, so the field read below throws
		// NullPointerException instead of ClassCastException.
		box = (box instanceof bb_boxes_BoolObject) ? (bb_boxes_BoolObject)box : null;
		return ((bb_boxes_BoolObject)box).f_value;
	}
	
	public static int bb_boxes_UnboxInt(Object box)
	{
		box = (box instanceof bb_boxes_IntObject) ? (bb_boxes_IntObject)box : null;
		return ((bb_boxes_IntObject)box).f_value;
	}
	
	public static float bb_boxes_UnboxFloat(Object box)
	{
		box = (box instanceof bb_boxes_FloatObject) ? (bb_boxes_FloatObject)box : null;
		return ((bb_boxes_FloatObject)box).f_value;
	}
	
	public static String bb_boxes_UnboxString(Object box)
	{
		box = (box instanceof bb_boxes_StringObject) ? (bb_boxes_StringObject)box : null;
		return ((bb_boxes_StringObject)box).f_value;
	}
}
