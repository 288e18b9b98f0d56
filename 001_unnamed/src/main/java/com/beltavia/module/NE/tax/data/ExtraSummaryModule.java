package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * A further summary of the NE declaration.
 */
public class ExtraSummaryModule extends AbstractTaxPage {

	public ExtraSummaryModule(TaxData data) {
		super(data, (byte) 50);
	}
}
