/*
 * Tests the ZIP content type manager. Saving writes a [Content_Types].xml entry into the caller's
 * archive and leaves the archive open for more entries. Default and Override elements each keep
 * their input order. A failing stream gives false, and unreadable input throws
 * InvalidFormatException.
 */
package org.lantatia.opc.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;
import org.lantatia.exceptions.InvalidFormatException;

class ZipContentTypeManagerTest {

	private static ZipContentTypeManager manager(String xml) throws InvalidFormatException {
		// The package argument is null; these tests need only the input stream.
		return new ZipContentTypeManager(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
	}

	@Test
	void savesContentTypesIntoCallersZip() throws Exception {
		// Default and Override elements alternate in the input; the checks below show that each
		// kind keeps its input order, held by the LinkedHashMaps in ContentTypeManager.
		ZipContentTypeManager ctm = manager("<Types xmlns=\"" + ContentTypeManager.TYPES_NAMESPACE_URI + "\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/rels\"/>"
				+ "<Override PartName=\"/word/comments.xml\" ContentType=\"text/comments\"/>"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
				+ "<Override PartName=\"/docProps/app.xml\" ContentType=\"text/app\"/></Types>");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		ZipOutputStream zos = new ZipOutputStream(bytes);
		assertTrue(ctm.save(zos));
		// Adding an entry after save works only if save left the ZipOutputStream open.
		zos.putNextEntry(new ZipEntry("word/document.xml"));
		zos.close();

		ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("[Content_Types].xml", zis.getNextEntry().getName());
		Element types = new SAXReader().read(zis).getRootElement();
		assertEquals(ContentTypeManager.TYPES_NAMESPACE_URI, types.getNamespaceURI());
		List<Element> defaults = types.elements("Default");
		assertEquals("rels", defaults.get(0).attributeValue("Extension"));
		assertEquals("application/xml", defaults.get(1).attributeValue("ContentType"));
		List<Element> overrides = types.elements("Override");
		assertEquals("/word/comments.xml", overrides.get(0).attributeValue("PartName"));
		assertEquals("text/app", overrides.get(1).attributeValue("ContentType"));
		// Four children means no Default or Override was lost or repeated.
		assertEquals(4, types.elements().size());
		// The archive is read again from the start rather than reusing the stream the parser
		// consumed.
		zis = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		zis.getNextEntry();
		assertEquals("word/document.xml", zis.getNextEntry().getName());
	}

	@Test
	void failingStreamGivesFalse() throws Exception {
		OutputStream failing = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("disk full");
			}
		};
		// <Types/> yields a bare root element; the first byte written throws, and save reports
		// false instead of passing the IOException on.
		assertFalse(manager("<Types/>").save(failing));
	}

	@Test
	void unreadableInputIsInvalidFormat() {
		// The unclosed root makes the parser throw DocumentException, which the ContentTypeManager
		// constructor rethrows as InvalidFormatException.
		assertThrows(InvalidFormatException.class, () -> manager("<Types>"));
	}
}
