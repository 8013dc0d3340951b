/*
 * A rectangle in whole pixels, position and size, set by g_new.
 */
package com.elnedor.faeriesolitaire;

class bb_framework_HitBox
{
	int f_x=0;
	int f_y=0;
	int f_w=0;
	int f_h=0;

	public bb_framework_HitBox g_new(int x,int y,int w,int h)
	{
		f_x=x;
		f_y=y;
		f_w=w;
		f_h=h;
		return this;
	}
}
