package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The childcare costs of the NE declaration.
 */
public class ChildcareModule extends AbstractTaxPage {

	public ChildcareModule(TaxData data) {
		super(data, (byte) 46);
	}
}
