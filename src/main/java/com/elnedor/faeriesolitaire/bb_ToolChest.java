/*
 * Static helpers for touch input and display text: touch positions scaled into virtual screen
 * coordinates, rectangle hit tests given by corner or centre, and string formatting for gold
 * amounts and durations.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest {
	public static float bb_ToolChest_vTouchX() {
		// Divides the raw touch position of finger 0 by the screen ratio to map it into virtual
		// coordinates; vTouchY does the same with the Y ratio.
		return bb_input.bb_input_TouchX(0) / bb_framework.bb_framework_SCREENX_RATIO;
	}

	public static float bb_ToolChest_vTouchY() {
		return bb_input.bb_input_TouchY(0) / bb_framework.bb_framework_SCREENY_RATIO;
	}

	public static boolean bb_ToolChest_clickHitArea(float x, float y, float w, float h, int mX, int mY) {
		// The inequalities are strict, so a point exactly on an edge does not count as a hit.
		return (float)(mX) > x && (float)(mX) < x + w && (float)(mY) > y && (float)(mY) < y + h;
	}

	public static boolean bb_ToolChest_clickHitArea2(float x, float y, float w, float h) {
		return bb_ToolChest_vTouchX() > x && bb_ToolChest_vTouchX() < x + w && bb_ToolChest_vTouchY() > y && bb_ToolChest_vTouchY() < y + h;
	}

	public static boolean bb_ToolChest_clickHitAreaCentered(float x, float y, float w, float h) {
		return bb_ToolChest_vTouchX() > x - w / 2.0f && bb_ToolChest_vTouchX() < x + w / 2.0f && bb_ToolChest_vTouchY() > y - h / 2.0f && bb_ToolChest_vTouchY() < y + h / 2.0f;
	}

	public static boolean bb_ToolChest_clickHitAreaCentered2(float x, float y, float w, float h, int mX, int mY) {
		// Turns the centre point into a top-left corner by subtracting half the size, then reuses
		// the corner test.
		return bb_ToolChest_clickHitArea(x - w / 2.0f, y - h / 2.0f, w, h, mX, mY);
	}

	// Inserts a comma every three digits, counting from the right
	public static String bb_ToolChest_formatGold(String gold) {
		String formatted = "";
		int inc = 0;
		// Walks from the last character to the first, so groups of three are counted from the
		// right; for "1234567" the comma goes in before the 4th and 7th characters read, giving
		// "1,234,567", and an empty string returns empty.
		for (int i = gold.length() - 1; i >= 0; i = i - 1) {
			if (inc == 3) {
				formatted = String.valueOf(gold.charAt(i)) + "," + formatted;
				inc = 0;
			} else {
				formatted = String.valueOf(gold.charAt(i)) + formatted;
			}
			inc = inc + 1;
		}
		return formatted;
	}

	public static String bb_ToolChest_formatGold2(int gold) {
		return bb_ToolChest_formatGold(String.valueOf(gold));
	}

	/**
	 * Splits a second count into hours, minutes and seconds and pads each part to two digits; 3725
	 * gives "01:02:05". Hours have no upper limit, so 360000 gives "100:00:00".
	 */
	public static String bb_ToolChest_secToTime(int time) {
		int seconds = time % 60;
		int minutes = time / 60 % 60;
		int hours = time / 60 / 60;
		String tempSeconds = String.valueOf(seconds);
		String tempMinutes = String.valueOf(minutes);
		String tempHours = String.valueOf(hours);
		if (tempSeconds.length() == 1) {
			tempSeconds = "0" + tempSeconds;
		}
		if (tempMinutes.length() == 1) {
			tempMinutes = "0" + tempMinutes;
		}
		if (tempHours.length() == 1) {
			tempHours = "0" + tempHours;
		}
		return tempHours + ":" + tempMinutes + ":" + tempSeconds;
	}
}
