package org.lantatia.util;

/**
 * A value that may be absent.
 */
public class Nullable<T> {

	private final T value;

	/**
	 * @param value the value, or null for none
	 */
	public Nullable(T value) {
		this.value = value;
	}

	/**
	 * False only for null, so an empty string counts as a value.
	 */
	public boolean hasValue() {
		return value != null;
	}

	public T getValue() {
		return value;
	}
}
