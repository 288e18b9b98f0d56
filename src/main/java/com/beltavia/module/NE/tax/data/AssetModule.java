package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The wealth of the NE declaration.
 */
public class AssetModule extends AbstractTaxPage {

	public AssetModule(TaxData data) {
		super(data, (byte) 36);
	}
}
