package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The foreign income of the NE declaration.
 */
public class ForeignIncomeModule extends AbstractTaxPage {

	public ForeignIncomeModule(TaxData data) {
		super(data, (byte) 42);
	}
}
