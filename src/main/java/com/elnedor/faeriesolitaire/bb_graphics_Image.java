/*
 * Keeps a frame's width and height: g_new sets them and the getters return them, while the handle
 * call has no effect.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's Image: a picture's frame size. The frames lie side by side in the picture; as the
 * device's display shows nothing, the frame count and the handle are not kept.
 */
class bb_graphics_Image {
	/**
	 * These flags are passed on every load; nothing here acts on them.
	 */
	static int g_DefaultFlags = 0;

	int f_width = 0;
	int f_height = 0;

	public bb_graphics_Image g_new(int width, int height) {
		f_width = width;
		f_height = height;
		return this;
	}

	public int m_Width() {
		return f_width;
	}

	public int m_Height() {
		return f_height;
	}

	/**
	 * Loading is done when LoadImage returns, so an image is always loaded.
	 */
	public int m_Loaded() {
		return 1;
	}

	public int m_SetHandle(float x, float y) {
		return 0;
	}

	/**
	 * A new image of frames frames, each width by height, cut from this one at x,y.
	 */
	public bb_graphics_Image m_GrabImage(int x, int y, int width, int height, int frames, int flags) {
		// Only the sizes are kept, so x, y, frames and flags make no difference to the result.
		return new bb_graphics_Image().g_new(width, height);
	}
}
