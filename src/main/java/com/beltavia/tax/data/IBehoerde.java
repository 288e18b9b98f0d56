package com.beltavia.tax.data;

/**
 * A tax authority: its place, its name, three address lines, postcode, telephone and the date the
 * entry is valid to.
 */
public interface IBehoerde extends IAddressable {
	String getOrt();

	String getAdresse1();

	String getAdresse2();

	String getAdresse3();

	String getTelefon();

	String getDatum();
}
