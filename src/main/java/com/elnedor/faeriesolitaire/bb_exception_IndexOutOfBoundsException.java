/*
 * An unchecked exception whose message is set by g_new rather than by a constructor. The cause
 * argument is not stored.
 */
package com.elnedor.faeriesolitaire;

class bb_exception_IndexOutOfBoundsException extends RuntimeException {
	String f_message = "";

	public bb_exception_IndexOutOfBoundsException g_new(String message, Throwable cause) {
		f_message = message;
		return this;
	}

	@Override
	public String getMessage() {
		return f_message;
	}
}
