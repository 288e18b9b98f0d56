package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;

/**
 * The signature of the NE declaration (SignatureFieldKeys).
 */
public class SignatureModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(SignatureFieldKeys.class);
	}

	public SignatureModule(TaxData data) {
		super(data, (byte) 23);
	}
}
