package com.beltavia.module.NE.tax.data;

import unnamed.AbstractTaxPage;
import unnamed.ElementSettings;
import unnamed.FieldRegistry;

/**
 * The income and wealth of the NE declaration (form GH).
 */
public class IncomeModule extends AbstractTaxPage {

	static {
		FieldRegistry.load(CantonalFieldKeys.class);
	}

	public IncomeModule(TaxData data) {
		super(data, (byte) 2);
	}

	@Override
	public String getCode() {
		return "GH";
	}

	/**
	 * The children list the registration takes over from the declaration the values are loaded
	 * from; none when the declaration loads from itself.
	 */
	public ElementSettings matches(boolean self) {
		return self ? null : get(ChildrenListFields.OUTPUT);
	}
}
