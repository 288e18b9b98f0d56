package com.beltavia.module.NE.tax.data;

/**
 * Limits the fields of the reference number and the phone to the lengths the page's rules and
 * import take: a six-digit number (100000 to 500000, 9000xx), a two-digit suffix, a three-digit
 * prefix and a seven-digit number of the phone.
 */
public class FieldLengthSetter {

	public FieldLengthSetter(ReferenceNumberPage page) {
		page.getField(TaxFieldIds.REFERENCE_NUMBER).setMaxLength(6);
		page.getField(TaxFieldIds.REFERENCE_SUFFIX).setMaxLength(2);
		page.getTelPrefix().setMaxLength(3);
		page.getTelNumber().setMaxLength(7);
	}
}
