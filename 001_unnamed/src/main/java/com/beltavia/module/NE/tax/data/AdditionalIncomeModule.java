package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * Further income of the NE declaration.
 */
public class AdditionalIncomeModule extends AbstractTaxPage {

	public AdditionalIncomeModule(TaxData data) {
		super(data, (byte) 49);
	}
}
