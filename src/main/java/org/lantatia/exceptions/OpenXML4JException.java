package org.lantatia.exceptions;

/**
 * Checked exception of the package writer.
 */
public class OpenXML4JException extends Exception {

	/**
	 * Checked, so every marshall caller must catch or declare it.
	 */
	public OpenXML4JException(String msg) {
		super(msg);
	}
}
