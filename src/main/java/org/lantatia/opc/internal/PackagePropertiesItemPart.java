/*
 * Holds the optional cover page properties: five strings and a publish date. Each getter wraps its
 * field in a new Nullable that is empty while the field is null. getPublishDateString turns the
 * date into its yyyy-MM-dd text form.
 */
package org.lantatia.opc.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.lantatia.opc.PackagePart;
import org.lantatia.util.Nullable;

/**
 * Cover page properties part.
 */
public class PackagePropertiesItemPart extends PackagePart {

	private String abstracts;
	private String companyAddress;
	private String companyPhone;
	private String companyFax;
	private String companyEmail;
	private Date publishDate;

	public Nullable<String> getAbstracts() {
		return new Nullable<String>(abstracts);
	}

	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}

	public Nullable<String> getCompanyAddress() {
		return new Nullable<String>(companyAddress);
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public Nullable<String> getCompanyPhone() {
		return new Nullable<String>(companyPhone);
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public Nullable<String> getCompanyFax() {
		return new Nullable<String>(companyFax);
	}

	public void setCompanyFax(String companyFax) {
		this.companyFax = companyFax;
	}

	public Nullable<String> getCompanyEmail() {
		return new Nullable<String>(companyEmail);
	}

	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	public Nullable<Date> getPublishDate() {
		return new Nullable<Date>(publishDate);
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * @return the publish date as yyyy-MM-dd, in UTC
	 */
	public String getPublishDateString() {
		// A new formatter is made on each call, because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// UTC keeps the day fixed: new Date(0) gives 1970-01-01, where a zone west of UTC would
		// give 1969-12-31.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Reads publishDate directly rather than through Nullable, so a date must be set before
		// this is called.
		return df.format(publishDate);
	}
}
