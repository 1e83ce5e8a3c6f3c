/*
 * Writes the cover page properties part as XML. marshall takes the part's document, or builds one
 * with a CoverPageProperties root in the default namespace. It then runs six add methods in a
 * fixed order, from Abstract to PublishDate, each writing one property. All six follow the same
 * find-or-create pattern and read the propsPart and xmlDoc fields set earlier in the same call.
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
import org.lantatia.opc.internal.PackagePropertiesItemPart;
import org.lantatia.opc.internal.PartMarshaller;

/**
 * Package cover page properties part marshaller.
 */
public class PackagePropertiesItemMarshaller implements PartMarshaller {

	// Namespace definitions
	protected final static Namespace namespaceItem = new Namespace("","http://schemas.microsoft.com/office/2006/coverPageProps");

	//ITem properties
	protected final static String KEYWORD_ABSTRACT="Abstract";
	/**
	 * Child element names under the root, one per add method; each is looked up before a new
	 * element is created.
	 */
	protected final static String KEYWORD_COMPANYADRESS="CompanyAddress";
	protected final static String KEYWORD_COMPANYPHONE="CompanyPhone";
	protected final static String KEYWORD_COMPANYFAX="CompanyFax";
	protected final static String KEYWORD_COMPANYEMAIL="CompanyEmail";
	protected final static String KEYWORD_PUBLISHDATE="PublishDate";
	
	
	Document xmlDoc = null;
	PackagePropertiesItemPart propsPart;

	@Override
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException {

		if(!(part instanceof PackagePropertiesItemPart)) {
			throw new IllegalArgumentException(
					"'part' must be a PackageItemPropertiesPart instance.");
		}
		propsPart = (PackagePropertiesItemPart) part;

		// Get the xmlDoc
		xmlDoc = propsPart.getXmlDoc();

		// The add steps run whether the document was loaded or built here, so a loaded document
		// has its values refreshed.
		if(xmlDoc == null) {
			// Create new properties XML document
			xmlDoc = DocumentHelper.createDocument();
			// Generate the root element
			xmlDoc.addElement(new QName("CoverPageProperties", namespaceItem));
		}

		//Abstracts
		addAbstracts();
		// CompanyAddress
		addCompanyAddress();
		// CompanyPhone
		addCompanyPhone();
		// CompanyFax
		addCompanyFax();
		// CompanyEmail
		addCompanyEmail();
		//PublishDate
		addPublishDate();
		
		return StreamHelper.saveXmlInStream(xmlDoc, out);
	}

    

	/**
	 * Unlike the other add methods, this one takes its text from getPublishDateString rather than
	 * from the property's own value; the property is only checked for presence.
	 */
	private void addPublishDate() {
		if (propsPart.getPublishDate().hasValue()) {
			// An existing element is emptied by clearContent, which removes its text and any child
			// nodes, and then gets the new text, so the value is replaced rather than appended to.
			Element elem=xmlDoc.getRootElement().element(KEYWORD_PUBLISHDATE);
			if (elem==null) {
				// A new element is appended after the root's current children, so on a new
				// document the order follows the calls in marshall, with PublishDate last.
				elem=xmlDoc.getRootElement().addElement(KEYWORD_PUBLISHDATE);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getPublishDateString());
		}
		
	}

	private void addCompanyEmail() {
		if (propsPart.getCompanyEmail().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_COMPANYEMAIL);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_COMPANYEMAIL);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getCompanyEmail().getValue());
		}
		
	}

	private void addCompanyFax() {
		if (propsPart.getCompanyFax().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_COMPANYFAX);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_COMPANYFAX);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getCompanyFax().getValue());
		}
	}

	private void addCompanyPhone() {
		if (propsPart.getCompanyPhone().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_COMPANYPHONE);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_COMPANYPHONE);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getCompanyPhone().getValue());
		}		
	}

	private void addCompanyAddress() {
		if (propsPart.getCompanyAddress().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_COMPANYADRESS);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_COMPANYADRESS);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getCompanyAddress().getValue());
		}
	}

	private void addAbstracts() {
		// A property with no value is skipped, leaving any element already in a loaded document as
		// it was.
		if (propsPart.getAbstracts().hasValue()) {
			Element elem=xmlDoc.getRootElement().element(KEYWORD_ABSTRACT);
			if (elem==null) {
				elem=xmlDoc.getRootElement().addElement(KEYWORD_ABSTRACT);
			} else {
				elem.clearContent();
			}
			elem.addText(propsPart.getAbstracts().getValue());
		}
	}

}
