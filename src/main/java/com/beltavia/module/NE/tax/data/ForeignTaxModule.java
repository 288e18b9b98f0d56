package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The request for the additional credit of the US withholding tax (annex 7, R-US 164).
 */
public class ForeignTaxModule extends AbstractTaxPage {

	public ForeignTaxModule(TaxData data) {
		super(data, (byte) 14);
	}
}
