/*
 * Holds only an empty constructor; no fields or other methods.
 */
package com.elnedor.faeriesolitaire;

class bb_MusicCon
{
	public bb_MusicCon(){
	}
}
