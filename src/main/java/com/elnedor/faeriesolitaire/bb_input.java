/*
 * Keeps two tables of 512 slots, down and hit, which the device fills through PostKey and clears
 * through EndFrame, plus a queue of typed characters. The queries index the same tables using the
 * code offsets, so keys, joystick buttons, the mouse and touch all share one scheme. The pointer
 * position and the axis values are read directly from device fields.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's input module. The device reports presses, releases and typed characters between
 * frames; this module keeps what is down and what was hit. A code is a key code, 256 + 32 * unit
 * + button for a joystick button, or 384 + finger for a finger. The mouse is the first finger.
 */
class bb_input {
	static int[] bb_input_down = new int[512];
	static int[] bb_input_hit = new int[512];
	static String bb_input_chars = "";

	public static void bb_input_PostKey(int code, boolean down) {
		// A hit is set only on the change from up to down, so a repeated down report while the key
		// is held gives no new hit; posting down, down, up gives one hit.
		if (down && bb_input_down[code] == 0) {
			bb_input_hit[code] = 1;
		}
		// Going up clears down but leaves any hit from the same frame, so a press and release
		// between two frames still counts as a hit.
		bb_input_down[code] = down ? 1 : 0;
	}

	public static void bb_input_PostChar(int chr) {
		// A code above 0xFFFF is cut down to a char.
		bb_input_chars = bb_input_chars + (char)chr;
	}

	/**
	 * Called by the device after each frame: a hit lasts the one frame after the press.
	 */
	public static void bb_input_EndFrame() {
		java.util.Arrays.fill(bb_input_hit, 0);
	}

	public static int bb_input_KeyDown(int key) {
		return bb_input_down[key];
	}

	public static int bb_input_KeyHit(int key) {
		return bb_input_hit[key];
	}

	public static int bb_input_MouseDown(int button) {
		return bb_input_down[384 + button];
	}

	public static int bb_input_MouseHit(int button) {
		return bb_input_hit[384 + button];
	}

	public static int bb_input_TouchDown(int finger) {
		return bb_input_down[384 + finger];
	}

	public static float bb_input_TouchX(int finger) {
		// Every finger reads the same device position.
		return bb_device.bb_device_touchX;
	}

	public static float bb_input_TouchY(int finger) {
		return bb_device.bb_device_touchY;
	}

	public static int bb_input_JoyDown(int button, int unit) {
		// For example, button 3 of unit 1 is slot 256 + 32 + 3 = 291.
		return bb_input_down[256 + 32 * unit + button];
	}

	public static int bb_input_JoyHit(int button, int unit) {
		return bb_input_hit[256 + 32 * unit + button];
	}

	/**
	 * The device's axes 0..5 are X, Y, Z of index 0, then X, Y, Z of index 1 (the right stick and
	 * trigger); the stand-in phone has one unit.
	 */
	public static float bb_input_JoyX(int index, int unit) {
		// For example, index 1 reads axes 3, 4 and 5; the unit argument is not read.
		return bb_device.bb_device_axes[3 * index];
	}

	public static float bb_input_JoyY(int index, int unit) {
		return bb_device.bb_device_axes[3 * index + 1];
	}

	public static float bb_input_JoyZ(int index, int unit) {
		return bb_device.bb_device_axes[3 * index + 2];
	}

	/**
	 * The stand-in phone's keyboard is always out: the script types into the queue whenever it
	 * likes.
	 */
	public static int bb_input_EnableKeyboard() {
		return 0;
	}

	public static int bb_input_DisableKeyboard() {
		return 0;
	}

	/**
	 * The next typed character, 0 when none is waiting.
	 */
	public static int bb_input_GetChar() {
		// 0 also marks an empty queue, so a typed code 0 reads as no character.
		if (bb_input_chars.length() == 0) {
			return 0;
		}
		int chr = bb_input_chars.charAt(0);
		// Characters are removed from the front, so they come out in the order they were posted.
		bb_input_chars = bb_input_chars.substring(1);
		return chr;
	}
}
