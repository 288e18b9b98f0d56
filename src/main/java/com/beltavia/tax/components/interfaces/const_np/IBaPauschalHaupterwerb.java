package com.beltavia.tax.components.interfaces.const_np;

/**
 * Flat deduction for the other job expenses of the main employment: a percentage of the income
 * between a lower and an upper amount; some modules grant an alternative percentage up to an
 * income limit.
 */
public interface IBaPauschalHaupterwerb {
	double getPercent();

	double getMinThreshold();

	double getMaxValue();

	double getAltPercent();

	/** 0 when the module has no alternative percentage. */
	double getIncomeLimit();
}
