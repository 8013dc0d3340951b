/*
 * Static fields shared across the framework and set by DiddyApp. The game and the delta timer are
 * set in its constructor and OnCreate, and the sizes in OnCreate and SetScreenSize.
 */
package com.elnedor.faeriesolitaire;

/**
 * The screen framework's globals: the running app, the frame delta, and the sizes of the
 * virtual screen the game draws on and of the device it is shown on.
 */
class bb_framework
{
	static bb_framework_DiddyApp bb_framework_game;
	static bb_framework_DeltaTimer bb_framework_dt;
	static float bb_framework_SCREEN_WIDTH;
	static float bb_framework_SCREEN_HEIGHT;
	static float bb_framework_SCREEN_WIDTH2;
	static float bb_framework_SCREEN_HEIGHT2;
	// Device pixels per virtual screen pixel.
	static float bb_framework_SCREENX_RATIO;
	static float bb_framework_SCREENY_RATIO;
	/**
	 * The device size in pixels, read once in OnCreate. The ratios are this size divided by the
	 * virtual size.
	 */
	static float bb_framework_DEVICE_WIDTH;
	static float bb_framework_DEVICE_HEIGHT;
}
