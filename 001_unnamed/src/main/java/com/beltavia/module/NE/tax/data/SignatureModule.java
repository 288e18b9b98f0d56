package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;

/**
 * The signature of the NE declaration (SignatureFieldKeys).
 */
public class SignatureModule extends AbstractTaxPage {

	public SignatureModule(TaxData data) {
		super(data, (byte) 23);
	}
}
