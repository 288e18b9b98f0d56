package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The request for the lump-sum credit of foreign taxes on dividends and interest (annex 8, DA-1).
 */
public class ForeignDividendModule extends AbstractTaxPage {

	public ForeignDividendModule(TaxData data) {
		super(data, (byte) 5);
	}
}
