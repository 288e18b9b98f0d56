package com.beltavia.module.NE.tax.data;

/**
 * The taxpayer's personal data on the NE identity page (fields prefixed "ST_").
 */
public class TaxpayerFieldGroup extends PersonFields {

	public TaxpayerFieldGroup(ReferenceNumberPage page) {
		super(page, "ST_");
	}
}
