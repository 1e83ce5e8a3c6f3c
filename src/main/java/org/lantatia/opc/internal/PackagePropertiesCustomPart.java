package org.lantatia.opc.internal;

import java.util.List;

import org.lantatia.opc.PackagePart;
import org.lantatia.util.CustomElement;

/**
 * Custom properties part.
 */
public class PackagePropertiesCustomPart extends PackagePart {

	/** The custom properties, null until a caller gives them */
	private List<CustomElement> listCustomElement;

	public List<CustomElement> getListCustomElement() {
		return listCustomElement;
	}

	/**
	 * Left null, the marshaller writes zero bytes and still returns true.
	 */
	public void setListCustomElement(List<CustomElement> listCustomElement) {
		this.listCustomElement = listCustomElement;
	}
}
