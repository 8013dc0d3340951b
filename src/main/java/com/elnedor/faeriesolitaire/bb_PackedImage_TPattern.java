/*
 * Holds one named rectangle of an atlas image; g_new2 leaves the name empty and every coordinate
 * zero.
 */
package com.elnedor.faeriesolitaire;

class bb_PackedImage_TPattern {
	String f_Name="";
	int f_X=0;
	int f_Y=0;
	int f_Width=0;
	int f_Height=0;
	public bb_PackedImage_TPattern g_new(String name,int x,int y,int width,int height){
		f_Name=name;
		f_X=x;
		f_Y=y;
		f_Width=width;
		f_Height=height;
		return this;
	}
	public bb_PackedImage_TPattern g_new2(){
		return this;
	}
}
