package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;

/**
 * The pension contributions (second and third pillar) and professional costs of the NE declaration (form BA).
 */
public class PensionModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(PensionFieldKeys.class);
	}

	public PensionModule(TaxData data) {
		super(data, (byte) 4);
	}

	@Override
	public String getCode() {
		return "BA";
	}
}
