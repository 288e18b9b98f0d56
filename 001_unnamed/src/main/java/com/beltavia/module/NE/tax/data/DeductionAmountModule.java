package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The federal deductions and the federal taxable income of the NE declaration.
 */
public class DeductionAmountModule extends AbstractTaxPage {

	public DeductionAmountModule(TaxData data) {
		super(data, (byte) 11);
	}
}
