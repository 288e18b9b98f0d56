package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * Further deductions of the NE declaration.
 */
public class AdditionalDeductionModule extends AbstractTaxPage {

	public AdditionalDeductionModule(TaxData data) {
		super(data, (byte) 12);
	}
}
