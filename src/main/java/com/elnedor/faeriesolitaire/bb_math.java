/*
 * A float absolute value; -0.0f is returned unchanged, since it is not below zero.
 */
package com.elnedor.faeriesolitaire;

class bb_math {
	public static float bb_math_Abs2(float x) {
		return x < 0.0f ? -x : x;
	}
}
