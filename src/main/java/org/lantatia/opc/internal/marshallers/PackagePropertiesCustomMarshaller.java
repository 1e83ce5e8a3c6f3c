/*
 * Writes the custom properties part as XML, building a new document on every call from the part's
 * list of custom elements rather than reusing a stored one. marshall declares the root and the vt
 * prefix. generateXmlSource then adds one property element per list entry, each with a shared
 * fmtid, a running pid, the entry's name, and a typed vt child that holds its value.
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
import org.lantatia.opc.internal.PackagePropertiesCustomPart;
import org.lantatia.opc.internal.PartMarshaller;
import org.lantatia.util.CustomElement;

/**
 * Package custom properties part marshaller.
 */
public class PackagePropertiesCustomMarshaller implements PartMarshaller {



	/** Namespace custom Properties schema */
	private final static String strNamespaceVT = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
	private final static Namespace namespaceCustom = new Namespace("","http://schemas.openxmlformats.org/officeDocument/2006/custom-properties");

	/** dom4j Keywords */
	private static final String KEYWORD_PROPERTIES = "Properties";
	
	
	/**
	 * Names of the property element, its typed children and its attributes; the typed child names
	 * are used with a vt: prefix.
	 */
	protected static final String KEYWORD_PROPERTY = "property";
	protected static final String KEYWORD_I4 = "i4";
    protected static final String KEYWORD_BOOL = "bool";
    protected static final String KEYWORD_FILETIME = "filetime";
    protected static final String KEYWORD_LPWSTR = "lpwstr";
	
	protected static final String KEYWORD_ATTR_NAME = "name";
	protected static final String KEYWORD_ATTR_PID = "pid";
	protected static final String KEYWORD_ATTR_FMTID = "fmtid";
	
	protected static final String KEYWORD_CUSTOMTYPE_STRING = "lpwstr";
    protected static final String KEYWORD_CUSTOMTYPE_FILETIME = "filetime";
    protected static final String KEYWORD_CUSTOMTYPE_BOOL = "bool";
    protected static final String KEYWORD_CUSTOMTYPE_INTEGER = "i4";
	
	/** Attribute fmtid */
	protected static final String KEYWORD_ATTR_FMTID_VALUE = "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}";
		
	Document xmlDoc = null;
	private PackagePropertiesCustomPart propsPart=null;

	
	@Override
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException {

		if(!(part instanceof PackagePropertiesCustomPart)) {
			throw new IllegalArgumentException(
					"'part' must be a PackagePropertiesCustomPart instance.");
		}
		
		propsPart= (PackagePropertiesCustomPart) part;
		// With a null list nothing is written to the stream, and the call still reports success.
		if (propsPart.getListCustomElement()!=null) {
			xmlDoc = DocumentHelper.createDocument();
			
			Element rootElem = xmlDoc.addElement(new QName(KEYWORD_PROPERTIES, namespaceCustom));
			 
			// The typed children such as vt:lpwstr rely on the vt prefix declared here.
			rootElem.addNamespace("vt", strNamespaceVT);
	        
			
			generateXmlSource(xmlDoc,propsPart.getListCustomElement());
			
			return StreamHelper.saveXmlInStream(xmlDoc, out);
			
		} 
		
		return true;

	}

	/**
	 * Generates the XML content of the document.
	 */
	private void generateXmlSource(Document xmlDoc, List<CustomElement> listElement) {
		// Holds the property element for the current entry; each pass appends a new one to the
		// root, so the entries appear in list order.
		Element elm=null;
		
		// Property ids start at 2
		int i=2;
		// Adds to xmlDoc
		for(CustomElement ce : listElement){
			
			elm = xmlDoc.getRootElement().addElement(KEYWORD_PROPERTY);
			elm.addAttribute(KEYWORD_ATTR_FMTID, KEYWORD_ATTR_FMTID_VALUE);
			// Pids are numbered from 2 in list order and start again on every call: a list of
			// three entries gets pids 2, 3 and 4.
			elm.addAttribute(KEYWORD_ATTR_PID, Integer.toString(i++));
			elm.addAttribute(KEYWORD_ATTR_NAME, ce.getName());
			// The entry's value goes in as text unchanged, and the case only chooses the child's
			// name; for example, an INTEGER entry with value 5 becomes vt:i4 containing 5.
			switch(ce.getType()) 
			{
			case STRING:
				elm.addElement("vt:"+KEYWORD_LPWSTR).addText(ce.getValue());
				break;
			case FILETIME:
				elm.addElement("vt:"+KEYWORD_FILETIME).addText(ce.getValue());
				break;
			case INTEGER:
				elm.addElement("vt:"+KEYWORD_I4).addText(ce.getValue());
				break;
			case BOOL:
				elm.addElement("vt:"+KEYWORD_BOOL).addText(ce.getValue());
				break;
			default:
				break;
			}
			
		}
		
	}
	
	/**
     * Custom type enum
     */
	public enum CUSTOMTYPE{
		STRING,
		FILETIME,
		BOOL,
		INTEGER;
	};

}
