/*
 * Pairs a display name with a position number; g_new sets both, and g_new2 keeps the defaults of
 * "" and 0.
 */
package com.elnedor.faeriesolitaire;

class bb_ScrollElements_ListItem{
	String f_item="";
	int f_num=0;
	public bb_ScrollElements_ListItem g_new(String name,int pos){
		this.f_item=name;
		this.f_num=pos;
		return this;
	}
	
	public bb_ScrollElements_ListItem g_new2(){
		return this;
	}
}
