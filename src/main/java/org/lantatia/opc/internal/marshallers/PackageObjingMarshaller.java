/*
 * Serializes a part made of generic XML elements. When the part has no document, marshall creates
 * one with an elements root and attaches the part's element list under it. When it has one, that
 * document is written unchanged. The document and the part sit in fields set at the start of each
 * call.
 */
package org.lantatia.opc.internal.marshallers;

import java.io.OutputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.lantatia.exceptions.OpenXML4JException;
import org.lantatia.opc.PackagePart;
import org.lantatia.opc.StreamHelper;
import org.lantatia.opc.internal.PackageObjingPart;
import org.lantatia.opc.internal.PartMarshaller;

/**
 * Package elements part marshaller.
 */
public class PackageObjingMarshaller implements PartMarshaller {

	Document xmlDoc = null;
	PackageObjingPart elementsPart;

	@Override
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException {

		if(!(part instanceof PackageObjingPart)) {
			throw new IllegalArgumentException(
					"'part' must be a PackageAppPropertiesPart instance.");
		}
		elementsPart = (PackageObjingPart) part;

		// Get the xmlDoc
		this.xmlDoc = elementsPart.getXmlDoc();

		if(this.xmlDoc == null) {
			// Create new properties XML document
			this.xmlDoc = DocumentHelper.createDocument();

			// Generate the root element
			Element rootElem = this.xmlDoc.addElement("elements");
	
    		addElements(rootElem);
		}
		else {
		    elementsPart.getElements();
		}

		return StreamHelper.saveXmlInStream(this.xmlDoc, out);
	}

	private void addElements(Element rootElem) throws OpenXML4JException {
		List<Element> elements=elementsPart.getElements();
		
		
		// Add the Elements not yet attached to the root
		for(Element elt : elements) {
			// Elements that are already children of this root are skipped, so none is attached
			// twice; any other element is added.
			if(elt.getParent()==null ||  elt.getParent()!=rootElem)
				rootElem.add(elt);
		}
		
	}

}
