/*
 * A map holding AngelFont values, with only a chaining constructor.
 */
package com.elnedor.faeriesolitaire;

/**
 * Fonts by their path.
 */
class bb_map_StringMap2 extends bb_map_Map<bb_angelfont_AngelFont> {
	public bb_map_StringMap2 g_new() {
		return this;
	}
}
