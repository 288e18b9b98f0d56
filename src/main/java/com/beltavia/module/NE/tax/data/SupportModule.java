package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The persons the taxpayer supports.
 */
public class SupportModule extends AbstractTaxPage {

	public SupportModule(TaxData data) {
		super(data, (byte) 47);
	}
}
