/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.elnedor.faeriesolitaire;

class bb_FS1Pets
{
	public bb_FS1Pets()
	{
	}
}
