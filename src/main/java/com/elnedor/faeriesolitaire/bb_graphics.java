/*
 * The graphics calls the game makes. The device size comes from the device, loading builds an
 * Image from the picture's size, and the alpha is stored so that GetAlpha returns the value from
 * the last SetAlpha. Every other call returns 0 without effect, so colour, blend, matrix and
 * drawing calls leave no state behind and can be made in any order.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's graphics module. The device's display shows nothing, so only the alpha, which the game
 * reads back, is kept; the other calls have nothing to hand on.
 */
class bb_graphics {
	/**
	 * The alpha starts fully opaque, and SetAlpha stores any float without clamping it.
	 */
	static float bb_graphics_alpha = 1.0f;

	public static int bb_graphics_DeviceWidth() {
		return bb_device.bb_device_width;
	}

	public static int bb_graphics_DeviceHeight() {
		return bb_device.bb_device_height;
	}

	/**
	 * Null when the file is missing from the data folder.
	 */
	public static bb_graphics_Image bb_graphics_LoadImage(String path, int frameCount, int flags) {
		int[] size = bb_device.bb_device_PictureSize(path);
		// A null size means the device has no such picture.
		if (size == null) {
			return null;
		}
		// The frames lie side by side, so each one is the width divided by the count; a 300x40
		// strip of 3 frames gives 100x40. A frameCount of 0 throws ArithmeticException.
		return new bb_graphics_Image().g_new(size[0] / frameCount, size[1]);
	}

	public static int bb_graphics_SetColor(float red, float green, float blue) {
		return 0;
	}

	public static int bb_graphics_SetAlpha(float alpha) {
		bb_graphics_alpha = alpha;
		return 0;
	}

	public static float bb_graphics_GetAlpha() {
		return bb_graphics_alpha;
	}

	public static int bb_graphics_SetBlend(int blend) {
		return 0;
	}

	public static int bb_graphics_PushMatrix() {
		return 0;
	}

	public static int bb_graphics_PopMatrix() {
		return 0;
	}

	public static int bb_graphics_Translate(float x, float y) {
		return 0;
	}

	public static int bb_graphics_Scale(float x, float y) {
		return 0;
	}

	public static int bb_graphics_Cls(float red, float green, float blue) {
		return 0;
	}

	public static int bb_graphics_DrawRect(float x, float y, float width, float height) {
		return 0;
	}

	public static int bb_graphics_DrawText(String text, float x, float y, float alignX, float alignY) {
		return 0;
	}

	public static int bb_graphics_DrawImage(bb_graphics_Image image, float x, float y, int frame) {
		return 0;
	}

	public static int bb_graphics_DrawImage2(bb_graphics_Image image, float x, float y, float rotation, float scaleX, float scaleY, int frame) {
		return 0;
	}

	public static int bb_graphics_DrawImageRect(bb_graphics_Image image, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight, int frame) {
		return 0;
	}

	public static int bb_graphics_DrawImageRect2(bb_graphics_Image image, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight, float rotation, float scaleX, float scaleY, int frame) {
		return 0;
	}
}
