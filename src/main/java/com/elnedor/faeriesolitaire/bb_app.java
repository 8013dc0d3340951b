/*
 * Thin wrappers that pass the app calls on to the device's static functions and fields. They turn
 * device bytes into text and return mojo-style ints.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's app module: the data folder, the saved state, the clock and the update rate, all kept
 * by the device.
 */
class bb_app {
	public static String bb_app_LoadString(String path) {
		byte[] data = bb_device.bb_device_ReadData(path);
		// The bytes are decoded as UTF-8, and missing data gives an empty string rather than null.
		return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * "" when nothing is saved.
	 */
	public static String bb_app_LoadState() {
		return bb_device.bb_device_LoadState();
	}

	public static int bb_app_SaveState(String state) {
		bb_device.bb_device_SaveState(state);
		// This always returns 0, so a caller gets no sign of whether the save succeeded.
		return 0;
	}

	public static int bb_app_Millisecs() {
		return bb_device.bb_device_Millisecs();
	}

	/**
	 * Updates per second; 0 stops the updates.
	 */
	public static int bb_app_SetUpdateRate(int rate) {
		// The device reads this field; nothing here checks the rate's range.
		bb_device.bb_device_updateRate = rate;
		return 0;
	}
}
