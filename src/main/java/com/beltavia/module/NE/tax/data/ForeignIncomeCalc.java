package com.beltavia.module.NE.tax.data;

import unnamed.NumberField;
import unnamed.ValueCombiner;

/**
 * The foreign income of an AK declaration: the rate-determining income less the income taxable in
 * Switzerland.
 */
public class ForeignIncomeCalc {

	private final NumberField taxableIncome;
	private final NumberField rateDeterminingIncome;

	public ForeignIncomeCalc(TaxData data, NumberField taxableIncome, NumberField rateDeterminingIncome) {
		this.taxableIncome = taxableIncome;
		this.rateDeterminingIncome = rateDeterminingIncome;
	}

	public double getValue() {
		return ValueCombiner.combine(rateDeterminingIncome, taxableIncome);
	}
}
