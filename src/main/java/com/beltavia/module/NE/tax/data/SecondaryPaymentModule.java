package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * Further payments of the NE declaration.
 */
public class SecondaryPaymentModule extends AbstractTaxPage {

	public SecondaryPaymentModule(TaxData data) {
		super(data, (byte) 48);
	}
}
