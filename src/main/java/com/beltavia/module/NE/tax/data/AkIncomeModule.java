package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.FieldRegistry;

/**
 * The income and wealth of an AK declaration (the types NP_AK), with the foreign income calculated from them.
 */
public class AkIncomeModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(ModuleFieldKeys.class);
	}

	public AkIncomeModule(TaxData data) {
		super(data, (byte) 3);
	}

	private ForeignIncomeCalc foreignIncome;

	/** Takes the calculation of the foreign income of the section's amounts. */
	public void put(ForeignIncomeCalc foreignIncome) {
		this.foreignIncome = foreignIncome;
	}
}
