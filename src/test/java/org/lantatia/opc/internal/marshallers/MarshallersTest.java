/*
 * Tests each part marshaller by writing a part into a byte array and parsing the result back. The
 * tests check which fields become elements and under which names, and how an existing XML document
 * on a part is updated or kept. They also check how custom properties get pid numbers and value
 * types, that a repeated element is written once, and that every marshaller refuses a part of
 * another class with IllegalArgumentException.
 */
package org.lantatia.opc.internal.marshallers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.lantatia.opc.PackagePart;
import org.lantatia.opc.internal.PackageCommentPart;
import org.lantatia.opc.internal.PackageObjingPart;
import org.lantatia.opc.internal.PackagePropertiesAppPart;
import org.lantatia.opc.internal.PackagePropertiesCustomPart;
import org.lantatia.opc.internal.PackagePropertiesItemPart;
import org.lantatia.opc.internal.PartMarshaller;
import org.lantatia.opc.internal.marshallers.PackagePropertiesCustomMarshaller.CUSTOMTYPE;
import org.lantatia.util.CustomElement;

class MarshallersTest {

	/** Marshalls the part and reads the written XML back. */
	private static Element marshall(PartMarshaller marshaller, PackagePart part) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(marshaller.marshall(part, out));
		return new SAXReader().read(new ByteArrayInputStream(out.toByteArray())).getRootElement();
	}

	@Test
	void appProperties() throws Exception {
		PackagePropertiesAppPart part = new PackagePropertiesAppPart();
		part.setManager("Ada");
		part.setHyperLinkBase("http://example.org/");

		Element root = marshall(new PackagePropertiesAppMarshaller(), part);

		assertEquals("Properties", root.getName());
		assertEquals("Ada", root.elementText("Manager"));
		assertEquals("http://example.org/", root.elementText("HyperlinkBase"));
		// Only the two fields that were set become elements, and HyperLinkBase is written as
		// HyperlinkBase.
		assertEquals(2, root.elements().size());
	}

	@Test
	void existingAppDocumentIsUpdatedInPlace() throws Exception {
		PackagePropertiesAppPart part = new PackagePropertiesAppPart();
		// The existing document holds a Template element that the part has no field for, and an
		// old Company value.
		part.setXmlDoc(DocumentHelper.parseText("<Properties><Template>Normal</Template><Company>Old</Company></Properties>"));
		part.setCompany("New");
		part.setSharedDoc("false");

		Element root = marshall(new PackagePropertiesAppMarshaller(), part);

		// Template survives and Company is replaced rather than added a second time, so the
		// existing document is updated rather than rebuilt.
		assertEquals("Normal", root.elementText("Template"));
		assertEquals(1, root.elements("Company").size());
		assertEquals("New", root.elementText("Company"));
		assertEquals("false", root.elementText("SharedDoc"));
	}

	@Test
	void coverPageProperties() throws Exception {
		PackagePropertiesItemPart part = new PackagePropertiesItemPart();
		part.setAbstracts("Summary");
		part.setCompanyPhone("555-0100");
		// 86400000 ms is one day, and 365 days from the epoch cover 1970, a non-leap year, so the
		// date is 1971-01-01 UTC. The L keeps the product, 31,536,000,000, in a long, since it
		// would overflow an int.
		part.setPublishDate(new Date(86400000L * 365));

		Element root = marshall(new PackagePropertiesItemMarshaller(), part);

		assertEquals("CoverPageProperties", root.getName());
		assertEquals("Summary", root.elementText("Abstract"));
		assertEquals("555-0100", root.elementText("CompanyPhone"));
		assertEquals("1971-01-01", root.elementText("PublishDate"));
	}

	@Test
	void customPropertiesGetPidsAndTypes() throws Exception {
		PackagePropertiesCustomPart part = new PackagePropertiesCustomPart();
		part.setListCustomElement(Arrays.asList(new CustomElement("Client", CUSTOMTYPE.STRING, "Acme"),
				new CustomElement("Pages", CUSTOMTYPE.INTEGER, "12"),
				new CustomElement("Final", CUSTOMTYPE.BOOL, "true")));

		List<Element> props = marshall(new PackagePropertiesCustomMarshaller(), part).elements("property");

		assertEquals(3, props.size());
		String[] types = { "lpwstr", "i4", "bool" };
		String[] values = { "Acme", "12", "true" };
		for (int i = 0; i < 3; i++) {
			// pid values start at 2 and rise by one in list order: 2, 3, 4.
			assertEquals(Integer.toString(i + 2), props.get(i).attributeValue("pid"));
			Element vt = props.get(i).elements().get(0);
			// STRING maps to vt:lpwstr, INTEGER to vt:i4 and BOOL to vt:bool, with the value as
			// the element's text.
			assertEquals("vt:" + types[i], vt.getQualifiedName());
			assertEquals(values[i], vt.getText());
		}
		assertEquals("Client", props.get(0).attributeValue("name"));
	}

	@Test
	void nullCustomListWritesNothing() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new PackagePropertiesCustomMarshaller().marshall(new PackagePropertiesCustomPart(), out));
		// With the list still null, the marshaller reports success but writes no bytes, not even
		// an XML declaration.
		assertEquals(0, out.size());
	}

	@Test
	void comments() throws Exception {
		PackageCommentPart part = new PackageCommentPart();
		part.setComments(Arrays.asList(DocumentHelper.createElement("comment").addText("one"),
				DocumentHelper.createElement("comment").addText("two")));

		Element root = marshall(new PackageCommentMarshaller(), part);

		assertEquals("comments", root.getName());
		// The root is in the namespace of PackageCommentMarshaller.namespaceW, and the comments
		// keep their list order.
		assertEquals(PackageCommentMarshaller.namespaceW.getURI(), root.getNamespaceURI());
		assertEquals("one", root.elements().get(0).getText());
		assertEquals("two", root.elements().get(1).getText());
	}

	@Test
	void existingCommentsDocumentIsWrittenUnchanged() throws Exception {
		PackageCommentPart part = new PackageCommentPart();
		Document existing = DocumentHelper.parseText("<comments><comment>kept</comment></comments>");
		part.setXmlDoc(existing);
		// Once xmlDoc is set, the comment list is ignored and the existing document is written as
		// it is, so "new" never appears.
		part.setComments(Arrays.asList(DocumentHelper.createElement("comment").addText("new")));

		Element root = marshall(new PackageCommentMarshaller(), part);

		assertEquals(existing.getRootElement().asXML(), root.asXML());
	}

	@Test
	void elementsListedTwiceAppearOnce() throws Exception {
		Element first = DocumentHelper.createElement("shape").addAttribute("id", "1");
		Element second = DocumentHelper.createElement("line").addAttribute("id", "2");
		PackageObjingPart part = new PackageObjingPart();
		// The same Element instance is listed twice; it is written once, giving two children, not
		// three.
		part.setElements(Arrays.asList(first, second, first));

		Element root = marshall(new PackageObjingMarshaller(), part);

		assertEquals("elements", root.getName());
		assertEquals(2, root.elements().size());
		assertEquals("1", root.element("shape").attributeValue("id"));
		assertEquals("2", root.element("line").attributeValue("id"));
	}

	@Test
	void partOfWrongClassIsRefused() {
		PartMarshaller[] marshallers = { new PackagePropertiesAppMarshaller(), new PackagePropertiesItemMarshaller(),
				new PackagePropertiesCustomMarshaller(), new PackageCommentMarshaller(), new PackageObjingMarshaller() };
		for (PartMarshaller marshaller : marshallers) {
			assertThrows(IllegalArgumentException.class,
					() -> marshaller.marshall(new PackagePart() {}, new ByteArrayOutputStream()));
		}
	}
}
