/*
 * Static helpers give Java code the behaviour of Monkey built-ins. Strings default to "" rather
 * than null, array lengths treat null as empty, and errors surface as a RuntimeException. split
 * and the array resizers build on one another: split collects its pieces in a List9, and
 * resizeStringArray starts from stringArray.
 */
package com.elnedor.faeriesolitaire;

/**
 * Monkey's lang module: printing, strings and the array helpers the translated code calls.
 */
class bb_std_lang {
	/**
	 * Multiplying degrees by D2R gives radians, so 180 times D2R is about pi.
	 */
	static float D2R = 0.017453292519943295f;

	public static int print(String s) {
		System.out.println(s);
		return 0;
	}

	/**
	 * Stops the program. An empty message is Monkey's way to quit; the runner ends cleanly on it.
	 */
	public static int error(String err) {
		// It is declared to return int so it can sit inside expressions, but it never returns
		// normally.
		throw new RuntimeException(err);
	}

	public static int arrayLength(Object arr) {
		// A non-array argument makes Array.getLength throw IllegalArgumentException.
		return arr == null ? 0 : java.lang.reflect.Array.getLength(arr);
	}

	public static String replace(String str, String find, String rep) {
		// An empty find returns str unchanged; String.replace would otherwise insert rep between
		// every character.
		return find.length() == 0 ? str : str.replace(find, rep);
	}

	/**
	 * Keeps every piece, empty ones included: "a\n\nb" gives "a", "" and "b".
	 */
	public static String[] split(String str, String sep) {
		// An empty separator gives one string per char: "abc" gives "a", "b" and "c".
		if (sep.length() == 0) {
			String[] chars = new String[str.length()];
			for (int i = 0; i < str.length(); i = i + 1) {
				chars[i] = str.substring(i, i + 1);
			}
			return chars;
		}
		bb_list_List9 parts = new bb_list_List9().g_new();
		int start = 0;
		int at = str.indexOf(sep);
		while (at != -1) {
			parts.m_AddLast9(str.substring(start, at));
			// start skips the whole separator, so "a, b" split on ", " gives "a" and "b".
			start = at + sep.length();
			at = str.indexOf(sep, start);
		}
		// The tail after the last separator is always added, so "a," gives "a" and "", and ""
		// gives one empty piece.
		parts.m_AddLast9(str.substring(start));
		return parts.m_ToArray(new String[parts.m_Count()]);
	}

	public static String[] stringArray(int length) {
		String[] arr = new String[length];
		// new String[] holds nulls, so the slots are filled with "".
		java.util.Arrays.fill(arr, "");
		return arr;
	}

	/**
	 * Copies the array into a new one of the given length; new slots hold the element type's
	 * default (null for objects).
	 */
	public static Object resizeArray(Object arr, int length) {
		// arr must not be null, because its class supplies the element type; an int[] therefore
		// stays an int[].
		Object resized = java.lang.reflect.Array.newInstance(arr.getClass().getComponentType(), length);
		// Taking the minimum makes shrinking truncate and growing leave the tail at its default.
		System.arraycopy(arr, 0, resized, 0, Math.min(length, arrayLength(arr)));
		return resized;
	}

	/**
	 * As resizeArray, but the new slots hold "" as Monkey strings do.
	 */
	public static Object resizeStringArray(String[] arr, int length) {
		String[] resized = stringArray(length);
		System.arraycopy(arr, 0, resized, 0, Math.min(length, arr.length));
		return resized;
	}
}
