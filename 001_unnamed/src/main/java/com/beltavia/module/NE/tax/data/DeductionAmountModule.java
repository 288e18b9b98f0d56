package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;

/**
 * The federal deductions and the federal taxable income of the NE declaration.
 */
public class DeductionAmountModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(FederalFieldKeys.class);
	}

	public DeductionAmountModule(TaxData data) {
		super(data, (byte) 11);
	}
}
