/*
 * Writes the extended properties part as XML. marshall reuses the part's document, or builds one
 * with a Properties root in the default app namespace plus a vt prefix. It then runs the four add
 * methods in a fixed order: Manager, Company, SharedDoc, HyperlinkBase. Each add method reads the
 * propsPart and xmlDoc fields set earlier in the same call, so none can run before marshall has
 * assigned both.
 */
package org.lantatia.opc.internal.marshallers;

import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.lantatia.exceptions.OpenXML4JException;
import org.lantatia.opc.PackagePart;
import org.lantatia.opc.StreamHelper;
import org.lantatia.opc.internal.PackagePropertiesAppPart;
import org.lantatia.opc.internal.PartMarshaller;

/**
 * Package extended (app) properties part marshaller.
 */
public class PackagePropertiesAppMarshaller implements PartMarshaller {

	// Namespace definitions
	protected final static Namespace namespaceApp = new Namespace("","http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");

	/**
	 * Element names written under the root; each add method looks up a child by one of these names
	 * and creates it if it is absent.
	 */
	protected final static String KEYWORD_MANAGER="Manager";
	protected final static String KEYWORD_COMPANY="Company";
	protected final static String KEYWORD_SHAREDDOC="SharedDoc";
	protected final static String KEYWORD_HYPERLINKBASE="HyperlinkBase";
	
	Document xmlDoc = null;
	PackagePropertiesAppPart propsPart;

	@Override
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException {

		if(!(part instanceof PackagePropertiesAppPart)) {
			throw new IllegalArgumentException(
					"'part' must be a PackageAppPropertiesPart instance.");
		}
		propsPart = (PackagePropertiesAppPart) part;

		// Get the xmlDoc
		xmlDoc = propsPart.getXmlDoc();

		// The add steps below run for both new and existing documents, so the part's current
		// values are written into a loaded document too.
		if(xmlDoc == null) {
			// Create new properties XML document
			xmlDoc = DocumentHelper.createDocument();

			// Generate the root element
			Element rootElem = xmlDoc.addElement(new QName("Properties", namespaceApp));
	
			rootElem.addNamespace("vt", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
		} 

		// Manager
		addManager();
		
		// Company
		addCompany();
		
		// SharedDoc
		addSharedDoc();
		
		// HyperlinkBase
		addHyperLinkBase();

		return StreamHelper.saveXmlInStream(xmlDoc, out);
	}

    /**
     * Adds manager to xml document 
     */
    private void addManager() {
        // Only a property that has a value touches the document; an empty one leaves any existing
        // element and its text as they were.
        if (propsPart.getManager().hasValue()) {
            
            // An element already present is emptied and reused in place, so its position among its
            // siblings is kept; a new one is appended at the end of the root, after any added
            // earlier in this call.
            Element elem=xmlDoc.getRootElement().element(KEYWORD_MANAGER);
            if (elem==null) {
                elem=xmlDoc.getRootElement().addElement(KEYWORD_MANAGER);
            } else {
                elem.clearContent();
            }
            
            elem.addText(propsPart.getManager().getValue());
        }
        
    }

	/**
	 * Adds company to xml document
	 */
	private void addCompany() {
		if (propsPart.getCompany().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_COMPANY);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_COMPANY);
			} else {
				elem.clearContent();
			}
			
			elem.addText(propsPart.getCompany().getValue());
		}
		
	}

	private void addHyperLinkBase() {
        if (propsPart.getHyperLinkBase().hasValue()) {

            Element elem = xmlDoc.getRootElement().element(KEYWORD_HYPERLINKBASE);
            if (elem == null) {
                elem = xmlDoc.getRootElement().addElement(KEYWORD_HYPERLINKBASE);
            } else {
                elem.clearContent();
            }

            elem.addText(propsPart.getHyperLinkBase().getValue());
        }

    }

	private void addSharedDoc() {
        if (propsPart.getSharedDoc().hasValue()) {

            Element elem = xmlDoc.getRootElement().element(KEYWORD_SHAREDDOC);
            if (elem == null) {
                elem = xmlDoc.getRootElement().addElement(KEYWORD_SHAREDDOC);
            } else {
                elem.clearContent();
            }

            elem.addText(propsPart.getSharedDoc().getValue());
        }

    }

}
