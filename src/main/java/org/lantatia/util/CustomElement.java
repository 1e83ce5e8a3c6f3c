/*
 * An immutable name, type and text value for one custom property; the value stays text, such as
 * "7" for an INTEGER, and this class does not check it against the type.
 */
package org.lantatia.util;

import org.lantatia.opc.internal.marshallers.PackagePropertiesCustomMarshaller.CUSTOMTYPE;

/**
 * A custom property: its name, type and value as text.
 */
public class CustomElement {

	private final String name;
	private final CUSTOMTYPE type;
	private final String value;

	public CustomElement(String name, CUSTOMTYPE type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public CUSTOMTYPE getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
