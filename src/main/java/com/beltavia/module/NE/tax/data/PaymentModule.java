package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The payments of the NE declaration (form PP).
 */
public class PaymentModule extends AbstractTaxPage {

	public PaymentModule(TaxData data) {
		super(data, (byte) 13);
	}

	@Override
	public String getCode() {
		return "PP";
	}
}
