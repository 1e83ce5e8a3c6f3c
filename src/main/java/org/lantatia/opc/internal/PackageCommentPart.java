/*
 * Holds the comment elements for the comments marshaller, starting from an empty list; the setter
 * keeps the given list itself.
 */
package org.lantatia.opc.internal;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.lantatia.opc.PackagePart;

/**
 * Comments part.
 */
public class PackageCommentPart extends PackagePart {

	private List<Element> comments = new ArrayList<Element>();

	public List<Element> getComments() {
		return comments;
	}

	public void setComments(List<Element> comments) {
		this.comments = comments;
	}
}
