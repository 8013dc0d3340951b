/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.elnedor.faeriesolitaire;

class bb_Stats_And_Achievements_ITEM_FS1 {
	public bb_Stats_And_Achievements_ITEM_FS1() {
	}
}
