package org.lantatia.opc;

import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.io.XMLWriter;

/**
 * Stream helpers.
 */
public final class StreamHelper {

	private StreamHelper() {
	}

	/**
	 * Writes the document as XML, in UTF-8 with its declaration. The stream is flushed but left
	 * open, so it may be an entry of a ZIP output stream.
	 *
	 * @return false when writing fails
	 */
	public static boolean saveXmlInStream(Document xmlContent, OutputStream outStream) {
		try {
			// The stream is wrapped directly, so the XML goes into whatever entry is open.
			XMLWriter writer = new XMLWriter(outStream);
			writer.write(xmlContent);
			// Flush, not close: closing the writer would close the underlying ZIP stream too.
			writer.flush();
			return true;
		} catch (IOException e) {
			// The exception is dropped; callers learn of the failure only from false.
			return false;
		}
	}
}
