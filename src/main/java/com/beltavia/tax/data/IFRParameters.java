/*
 * Getters for the FR minimal tax: a gross-receipts amount with two rates, income and asset
 * thresholds, an amount and a rate.
 */
package com.beltavia.tax.data;

/**
 * Canton FR parameters of the minimal tax.
 */
public interface IFRParameters {
	double getMinimalBruttoeinnahmenBetrag();

	double getMinimalsteuersatzGrosshandelundFabrikation();

	double getMinimalsteuersatzUebrigeBruttoeinnahmen();

	double geIncomeThresholdForMinimalTax();

	double getMinimalTaxAmount();

	double getAssetsThresholdForMinimalTax();

	double getMinimalTaxRate();
}
