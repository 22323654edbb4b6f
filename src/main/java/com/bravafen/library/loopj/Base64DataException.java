package com.bravafen.library.loopj;

import java.io.IOException;

/**
 * Signals that an unexpected character has been detected in Base64 data
 */
public class Base64DataException extends IOException {
	/**
	 * As an IOException, it is caught by handlers for general I/O failures.
	 */
	public Base64DataException(String detailMessage) {
		super(detailMessage);
	}
}
