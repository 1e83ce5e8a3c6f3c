/*
 * Serializes a comments part to XML on the given stream. marshall first takes the document the
 * part already holds and writes it unchanged. Only when the part has none does it build a fresh
 * one: a comments root in the w namespace with the further prefixes declared on it. It then
 * appends the part's comment elements through addComments. Both steps read the xmlDoc and
 * commentPart fields, which each call overwrites, so addComments must run after they are set.
 */
package org.lantatia.opc.internal.marshallers;

import java.io.OutputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.lantatia.exceptions.OpenXML4JException;
import org.lantatia.opc.PackagePart;
import org.lantatia.opc.StreamHelper;
import org.lantatia.opc.internal.PackageCommentPart;
import org.lantatia.opc.internal.PartMarshaller;

/**
 * Package comments part marshaller.
 */
public class PackageCommentMarshaller implements PartMarshaller {

	// Namespace definitions
	protected final static Namespace namespaceW = new Namespace("w","http://schemas.openxmlformats.org/wordprocessingml/2006/main");
	protected final static Namespace namespaceVE = new Namespace("ve","http://schemas.openxmlformats.org/markup-compatibility/2006");
	protected final static Namespace namespaceO = new Namespace("o","urn:schemas-microsoft-com:office:office");
	protected final static Namespace namespaceR = new Namespace("r","http://schemas.openxmlformats.org/officeDocument/2006/relationships");
	protected final static Namespace namespaceM = new Namespace("m","http://schemas.openxmlformats.org/officeDocument/2006/math");
	protected final static Namespace namespaceV = new Namespace("v","urn:schemas-microsoft-com:vml");
	protected final static Namespace namespaceWP = new Namespace("wp","http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
	protected final static Namespace namespaceW10 = new Namespace("w10","urn:schemas-microsoft-com:office:word");
	protected final static Namespace namespaceWNE = new Namespace("wne","http://schemas.microsoft.com/office/word/2006/wordml");

	
	/**
	 * Holds the document of the most recent marshall call; it is not cleared afterwards.
	 */
	Document xmlDoc = null;
	PackageCommentPart commentPart;

	@Override
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException {

		// Any other part type is rejected before any field is changed.
		if(!(part instanceof PackageCommentPart)) {
			throw new IllegalArgumentException(
					"'part' must be a PackageAppPropertiesPart instance.");
		}
		commentPart = (PackageCommentPart) part;

		// Get the xmlDoc
		xmlDoc = commentPart.getXmlDoc();

		// An existing document is saved as is, so comment elements are appended only when a new
		// one is built.
		if(xmlDoc == null) {
			// Create new properties XML document
			xmlDoc = DocumentHelper.createDocument();

			// Generate the root element
			Element rootElem = xmlDoc.addElement(new QName("comments", namespaceW));
			
			// Generate all namespaces
			rootElem.addNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006");
			rootElem.addNamespace("o", "urn:schemas-microsoft-com:office:office");
			rootElem.addNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			rootElem.addNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math");
			rootElem.addNamespace("v", "urn:schemas-microsoft-com:vml");
			rootElem.addNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
			rootElem.addNamespace("w10", "urn:schemas-microsoft-com:office:word");
			rootElem.addNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml");
	
			addComments();
		}

		// The boolean result comes straight from the save helper.
		return StreamHelper.saveXmlInStream(xmlDoc, out);
	}

	/**
	 * Appends the part's comment elements, in list order, as children of the new root; an empty
	 * list leaves a root with no children.
	 */
	private void addComments() {
        List<Element> comments=commentPart.getComments();
		
		
		// Add the Elements
		for(Element elt : comments) {
			xmlDoc.getRootElement().add(elt);
		}
		
	}

}
