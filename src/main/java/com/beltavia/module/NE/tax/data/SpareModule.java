package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * A section of the NE declaration kept free (type code 37), with no getter of its own.
 */
public class SpareModule extends AbstractTaxPage {

	public SpareModule(TaxData data) {
		super(data, (byte) 37);
	}
}
