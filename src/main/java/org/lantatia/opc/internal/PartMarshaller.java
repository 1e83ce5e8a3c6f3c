package org.lantatia.opc.internal;

import java.io.OutputStream;

import org.lantatia.exceptions.OpenXML4JException;
import org.lantatia.opc.PackagePart;

/**
 * Writes a part's XML into a stream.
 */
public interface PartMarshaller {

	/**
	 * Writes the part into the stream, which stays open.
	 *
	 * @return true when the part was written
	 */
	public boolean marshall(PackagePart part, OutputStream out)
			throws OpenXML4JException;
}
