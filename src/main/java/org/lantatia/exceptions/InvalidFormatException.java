package org.lantatia.exceptions;

/**
 * Thrown when a part's XML can't be read.
 */
public class InvalidFormatException extends OpenXML4JException {

	/**
	 * Takes only a message, so no cause travels with this exception.
	 */
	public InvalidFormatException(String msg) {
		super(msg);
	}
}
