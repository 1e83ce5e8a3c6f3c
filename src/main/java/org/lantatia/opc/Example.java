/*
 * Builds one part of each of five kinds, writes each into its own entry of a new ZIP archive
 * through the matching marshaller, and then adds a [Content_Types].xml entry. The arrays names,
 * parts and marshallers are read by the same index, so entry i gets part i written by marshaller
 * i. Adding or reordering a part means changing all three arrays together. Each entry name is
 * printed once its bytes are written.
 */
package org.lantatia.opc;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.dom4j.DocumentHelper;
import org.lantatia.opc.internal.PackageCommentPart;
import org.lantatia.opc.internal.PackageObjingPart;
import org.lantatia.opc.internal.PackagePropertiesAppPart;
import org.lantatia.opc.internal.PackagePropertiesCustomPart;
import org.lantatia.opc.internal.PackagePropertiesItemPart;
import org.lantatia.opc.internal.PartMarshaller;
import org.lantatia.opc.internal.ZipContentTypeManager;
import org.lantatia.opc.internal.marshallers.PackageCommentMarshaller;
import org.lantatia.opc.internal.marshallers.PackageObjingMarshaller;
import org.lantatia.opc.internal.marshallers.PackagePropertiesAppMarshaller;
import org.lantatia.opc.internal.marshallers.PackagePropertiesCustomMarshaller;
import org.lantatia.opc.internal.marshallers.PackagePropertiesCustomMarshaller.CUSTOMTYPE;
import org.lantatia.opc.internal.marshallers.PackagePropertiesItemMarshaller;
import org.lantatia.util.CustomElement;

/**
 * Example: writes the five parts and [Content_Types].xml into the ZIP named by the first argument.
 */
public class Example {

	/**
	 * The path of the archive to create is the first argument; with no argument, reading args[0]
	 * fails before any file is opened.
	 */
	public static void main(String[] args) throws Exception {
		PackagePropertiesAppPart app = new PackagePropertiesAppPart();
		app.setManager("Ada Manager");
		app.setCompany("Lantatia Ltd");

		PackagePropertiesCustomPart custom = new PackagePropertiesCustomPart();
		custom.setListCustomElement(Arrays.asList(
				new CustomElement("Project", CUSTOMTYPE.STRING, "Harbour"),
				new CustomElement("Revision", CUSTOMTYPE.INTEGER, "7")));

		PackagePropertiesItemPart item = new PackagePropertiesItemPart();
		item.setAbstracts("A short report");
		item.setCompanyEmail("office@example.org");
		// new Date(0) is the epoch, which getPublishDateString formats in UTC as 1970-01-01.
		item.setPublishDate(new Date(0));

		PackageCommentPart comments = new PackageCommentPart();
		comments.setComments(Arrays.asList(
				DocumentHelper.createElement("comment").addText("First comment"),
				DocumentHelper.createElement("comment").addText("Second comment")));

		PackageObjingPart objing = new PackageObjingPart();
		objing.setElements(Arrays.asList(
				DocumentHelper.createElement("element").addAttribute("id", "1"),
				DocumentHelper.createElement("element").addAttribute("id", "2")));

		// Entry names carry no leading slash, while the PartName values in the Override elements
		// below start with one.
		String[] names = { "docProps/app.xml", "docProps/custom.xml", "customXml/item1.xml",
				"word/comments.xml", "word/elements.xml" };
		PackagePart[] parts = { app, custom, item, comments, objing };
		PartMarshaller[] marshallers = { new PackagePropertiesAppMarshaller(),
				new PackagePropertiesCustomMarshaller(), new PackagePropertiesItemMarshaller(),
				new PackageCommentMarshaller(), new PackageObjingMarshaller() };

		// Only three parts get an Override; customXml/item1.xml and word/elements.xml end in .xml,
		// so the Default for that extension gives them application/xml.
		String contentTypes = "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
				+ "<Override PartName=\"/docProps/app.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.extended-properties+xml\"/>"
				+ "<Override PartName=\"/docProps/custom.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.custom-properties+xml\"/>"
				+ "<Override PartName=\"/word/comments.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.comments+xml\"/>"
				+ "</Types>";

		// try-with-resources closes the ZipOutputStream, which finishes the archive, after the
		// content types entry has been written.
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(args[0]))) {
			for (int i = 0; i < parts.length; i++) {
				zos.putNextEntry(new ZipEntry(names[i]));
				// The marshaller writes into the current entry and leaves the stream open, so the
				// entry can then be closed and the next one started.
				marshallers[i].marshall(parts[i], zos);
				zos.closeEntry();
				System.out.println(names[i]);
			}
			// Last, once every part is written
			new ZipContentTypeManager(new ByteArrayInputStream(contentTypes.getBytes(StandardCharsets.UTF_8)), new Package())
					.save(zos);
			System.out.println("[Content_Types].xml");
		}
	}
}
