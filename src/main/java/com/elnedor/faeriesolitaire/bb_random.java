/*
 * One shared java.util.Random sits behind static helpers: Rnd gives the base float, and Rnd2 and
 * Rnd3 scale it.
 */
package com.elnedor.faeriesolitaire;

/**
 * Monkey's random module. The start seeds it, so a run is the same every time.
 */
class bb_random {
	static java.util.Random bb_random_generator = new java.util.Random(1234);

	public static void bb_random_Seed(long seed) {
		// This replaces the generator outright, so two calls with the same seed restart the same
		// sequence.
		bb_random_generator = new java.util.Random(seed);
	}

	/**
	 * Uniform in [0,1).
	 */
	public static float bb_random_Rnd() {
		return bb_random_generator.nextFloat();
	}

	/**
	 * Uniform in [low,high): the top is never reached.
	 */
	public static float bb_random_Rnd2(float low, float high) {
		// Computed in double before narrowing: low 2, high 4 and a draw of 0.5 give 3.
		float value = (float)(low + (double)bb_random_Rnd() * (high - low));
		// Rounding to float can still land on high, and nextDown then gives the largest float
		// below it. When high is at or below low the raw value is kept, so Rnd2(4,2) lies in
		// (2,4].
		return value >= high && high > low ? Math.nextDown(high) : value;
	}

	public static float bb_random_Rnd3(float range) {
		// A range of 10 gives [0,10); a negative range gives (range,0].
		return bb_random_Rnd() * range;
	}
}
