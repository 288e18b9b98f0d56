package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The foreign wealth of the NE declaration.
 */
public class ForeignWealthModule extends AbstractTaxPage {

	public ForeignWealthModule(TaxData data) {
		super(data, (byte) 43);
	}
}
