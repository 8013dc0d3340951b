/*
 * Holds only an empty constructor; no fields or other methods.
 */
package com.elnedor.faeriesolitaire;

class bb_LocationMenu
{
	public bb_LocationMenu(){
	}
}
