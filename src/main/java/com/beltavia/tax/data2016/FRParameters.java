/*
 * Fixed FR minimal-tax parameters: each getter returns a literal threshold, rate or amount and
 * holds no state, so every instance gives callers the same values.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IFRParameters;

public class FRParameters implements IFRParameters {

	@Override
	public double getMinimalBruttoeinnahmenBetrag() {
		return 500000;
	}

	@Override
	public double getMinimalsteuersatzGrosshandelundFabrikation() {
		return 0.0005;
	}

	@Override
	public double getMinimalsteuersatzUebrigeBruttoeinnahmen() {
		return 0.0014;
	}

	@Override
	public double geIncomeThresholdForMinimalTax() {
		return 5100;
	}

	@Override
	public double getMinimalTaxAmount() {
		return 50;
	}

	@Override
	public double getAssetsThresholdForMinimalTax() {
		return 35000;
	}

	@Override
	public double getMinimalTaxRate() {
		return 1;
	}

}
