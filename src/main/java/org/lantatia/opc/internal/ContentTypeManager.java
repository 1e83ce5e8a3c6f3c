package org.lantatia.opc.internal;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;
import org.lantatia.exceptions.InvalidFormatException;

/**
 * Manages the content types of a package: reads a [Content_Types].xml and saves it again.
 */
public abstract class ContentTypeManager {

	protected static final Log logger = LogFactory.getLog(ContentTypeManager.class);

	/** Content types namespace */
	public static final String TYPES_NAMESPACE_URI = "http://schemas.openxmlformats.org/package/2006/content-types";

	/** Content type by extension, in document order */
	private final Map<String, String> defaultContentType = new LinkedHashMap<String, String>();

	/** Content type by part name, in document order */
	private final Map<String, String> overrideContentType = new LinkedHashMap<String, String>();

	/**
	 * @param in a [Content_Types].xml, or null for a manager with no content types
	 * @param pkg the package this manager belongs to
	 */
	public ContentTypeManager(InputStream in, org.lantatia.opc.Package pkg) throws InvalidFormatException {
		// A null stream leaves both maps empty, so save writes a Types element with no children.
		if (in != null) {
			try {
				Element types = new SAXReader().read(in).getRootElement();
				for (Element elt : types.elements("Default")) {
					// A repeated Extension keeps its first place in the order but takes the last
					// ContentType read.
					defaultContentType.put(elt.attributeValue("Extension"), elt.attributeValue("ContentType"));
				}
				for (Element elt : types.elements("Override")) {
					// Same rule for a repeated PartName.
					overrideContentType.put(elt.attributeValue("PartName"), elt.attributeValue("ContentType"));
				}
			} catch (DocumentException e) {
				// Nothing has been put into the maps yet, because the read fails before the loops
				// run.
				throw new InvalidFormatException(e.getMessage());
			}
		}
	}

	/**
	 * Builds the Types document and hands it to saveImpl.
	 */
	public boolean save(OutputStream out) {
		Document xmlOutDoc = DocumentHelper.createDocument();
		// An empty prefix makes this the default namespace, so the saved XML needs no prefixes.
		Element typesElem = xmlOutDoc.addElement(new QName("Types", new Namespace("", TYPES_NAMESPACE_URI)));

		// All Defaults come before all Overrides, each kind in the order it was read. Interleaved
		// input is regrouped, as the test checks.
		for (Map.Entry<String, String> entry : defaultContentType.entrySet()) {
			typesElem.addElement("Default").addAttribute("Extension", entry.getKey())
					.addAttribute("ContentType", entry.getValue());
		}
		for (Map.Entry<String, String> entry : overrideContentType.entrySet()) {
			typesElem.addElement("Override").addAttribute("PartName", entry.getKey())
					.addAttribute("ContentType", entry.getValue());
		}
		// The ZIP subclass writes this document as an entry named [Content_Types].xml.
		return saveImpl(xmlOutDoc, out);
	}

	/**
	 * Writes the content types document into the stream.
	 */
	public abstract boolean saveImpl(Document content, OutputStream out);
}
