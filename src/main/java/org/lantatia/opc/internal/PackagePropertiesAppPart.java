/*
 * Holds four optional extended-property strings. Each getter wraps its field in a new Nullable
 * whose hasValue is false while the field is null, and passing null to a setter clears the value.
 */
package org.lantatia.opc.internal;

import org.lantatia.opc.PackagePart;
import org.lantatia.util.Nullable;

/**
 * Extended (app) properties part.
 */
public class PackagePropertiesAppPart extends PackagePart {

	private String manager;
	private String company;
	private String sharedDoc;
	/**
	 * The marshaller writes this value as an element named HyperlinkBase, with a lower-case l, as
	 * the tests check.
	 */
	private String hyperLinkBase;

	public Nullable<String> getManager() {
		return new Nullable<String>(manager);
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public Nullable<String> getCompany() {
		return new Nullable<String>(company);
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Nullable<String> getSharedDoc() {
		return new Nullable<String>(sharedDoc);
	}

	public void setSharedDoc(String sharedDoc) {
		this.sharedDoc = sharedDoc;
	}

	public Nullable<String> getHyperLinkBase() {
		return new Nullable<String>(hyperLinkBase);
	}

	public void setHyperLinkBase(String hyperLinkBase) {
		this.hyperLinkBase = hyperLinkBase;
	}
}
