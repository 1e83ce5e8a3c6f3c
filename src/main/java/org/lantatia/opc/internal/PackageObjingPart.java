/*
 * Holds the elements for the elements marshaller, starting from an empty list; the setter stores
 * the given list itself, not a copy.
 */
package org.lantatia.opc.internal;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.lantatia.opc.PackagePart;

/**
 * Elements part.
 */
public class PackageObjingPart extends PackagePart {

	private List<Element> elements = new ArrayList<Element>();

	public List<Element> getElements() {
		return elements;
	}

	public void setElements(List<Element> elements) {
		this.elements = elements;
	}
}
