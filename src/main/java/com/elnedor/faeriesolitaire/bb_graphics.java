package com.elnedor.faeriesolitaire;

/**
 * mojo's graphics module. It keeps the colour, alpha, blend and matrix stack itself; the
 * device's display shows nothing, so the drawing calls have nothing to hand on.
 */
class bb_graphics {
	static float bb_graphics_red = 255.0f;
	static float bb_graphics_green = 255.0f;
	static float bb_graphics_blue = 255.0f;
	static float bb_graphics_alpha = 1.0f;
	static int bb_graphics_blend = 0;
	// The current matrix ix,iy,jx,jy,tx,ty, and below it the pushed ones, six floats each.
	static float[] bb_graphics_matrix = {1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
	static float[] bb_graphics_matrixStack = new float[6 * 32];
	static int bb_graphics_matrixSp = 0;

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
		if (size == null) {
			return null;
		}
		return new bb_graphics_Image().g_new(size[0] / frameCount, size[1], frameCount);
	}

	public static int bb_graphics_SetColor(float red, float green, float blue) {
		bb_graphics_red = red;
		bb_graphics_green = green;
		bb_graphics_blue = blue;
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
		bb_graphics_blend = blend;
		return 0;
	}

	public static int bb_graphics_PushMatrix() {
		System.arraycopy(bb_graphics_matrix, 0, bb_graphics_matrixStack, bb_graphics_matrixSp, 6);
		bb_graphics_matrixSp = bb_graphics_matrixSp + 6;
		return 0;
	}

	public static int bb_graphics_PopMatrix() {
		bb_graphics_matrixSp = bb_graphics_matrixSp - 6;
		System.arraycopy(bb_graphics_matrixStack, bb_graphics_matrixSp, bb_graphics_matrix, 0, 6);
		return 0;
	}

	public static int bb_graphics_Translate(float x, float y) {
		float[] m = bb_graphics_matrix;
		m[4] = m[4] + m[0] * x + m[2] * y;
		m[5] = m[5] + m[1] * x + m[3] * y;
		return 0;
	}

	public static int bb_graphics_Scale(float x, float y) {
		float[] m = bb_graphics_matrix;
		m[0] = m[0] * x;
		m[1] = m[1] * x;
		m[2] = m[2] * y;
		m[3] = m[3] * y;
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
