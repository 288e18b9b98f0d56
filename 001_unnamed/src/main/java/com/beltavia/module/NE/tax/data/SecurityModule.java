package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The securities of the NE declaration.
 */
public class SecurityModule extends AbstractTaxPage {

	public SecurityModule(TaxData data) {
		super(data, (byte) 16);
	}
}
