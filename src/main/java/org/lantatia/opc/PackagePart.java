package org.lantatia.opc;

import org.dom4j.Document;

/**
 * Base of the package parts.
 */
public abstract class PackagePart {

	/** The part's existing XML document, or null for a part that has none yet. */
	private Document xmlDoc;

	public Document getXmlDoc() {
		return xmlDoc;
	}

	/**
	 * When a document is set, marshallers write from it, updated or as it stands, instead of
	 * building a new one.
	 */
	public void setXmlDoc(Document xmlDoc) {
		this.xmlDoc = xmlDoc;
	}
}
