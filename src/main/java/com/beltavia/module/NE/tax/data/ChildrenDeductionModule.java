package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The deductions for the children of the NE declaration.
 */
public class ChildrenDeductionModule extends AbstractTaxPage {

	public ChildrenDeductionModule(TaxData data) {
		super(data, (byte) 45);
	}
}
