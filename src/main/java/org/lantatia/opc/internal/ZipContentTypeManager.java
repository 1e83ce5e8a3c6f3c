package org.lantatia.opc.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.dom4j.Document;
import org.lantatia.exceptions.InvalidFormatException;
import org.lantatia.opc.StreamHelper;

/**
 * ZIP Content type manager.
 *
 */
public class ZipContentTypeManager extends ContentTypeManager {

	public ZipContentTypeManager(InputStream in, org.lantatia.opc.Package pkg) throws InvalidFormatException {
		super(in, pkg);
	}

	@Override
	public boolean saveImpl(Document content, OutputStream out) {
		
		try {
			// An existing ZipOutputStream is used as is, so the entry goes into the caller's
			// archive, which stays open for later entries; any other stream is wrapped, and only
			// that wrapper is closed when this block ends.
			ZipOutputStream zos = (out instanceof ZipOutputStream) ? 
			        (ZipOutputStream)out : new ZipOutputStream(out);
			try (ZipOutputStream wrapper = (zos == out) ? null : zos) {
			    ZipEntry partEntry = new ZipEntry("[Content_Types].xml");
			    zos.putNextEntry(partEntry);
			    
			    // Save into a temporary output stream
                ByteArrayOutputStream outTemp = new ByteArrayOutputStream();
                // The whole XML is serialised into memory first, so the entry gets complete
                // content in one pass.
                StreamHelper.saveXmlInStream(content, outTemp);
                
                InputStream ins = new ByteArrayInputStream(outTemp.toByteArray());
                
                // Write temporary output stream into final output stream
                // (ZIP output stream)
                int resultRead = -1;
                byte buff[] = new byte[8192]; // read/write blocks of 8kb
                // available() here is the count of unread bytes in memory, so the loop copies
                // everything in 8 KB blocks; e.g. 20000 bytes take writes of 8192, 8192 and 3616.
                while (ins.available() > 0) {
                    resultRead = ins.read(buff);
                    
                    if (resultRead == -1) break;
                    zos.write(buff, 0, resultRead);
                }
    			
    			// Close the ZIP entry
    			zos.closeEntry();
    			
    			return true;
			}
		} catch (IOException ioe) {
			logger.error("Cannot write: [Content_Types].xml in Zip !",
					ioe);
			return false;
		}
	}
}
