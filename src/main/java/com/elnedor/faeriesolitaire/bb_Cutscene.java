/*
 * Holds one static cutscene number, shared with no instance state.
 */
package com.elnedor.faeriesolitaire;

class bb_Cutscene{
	static int bb_Cutscene_cutsceneNumber;
}
