package com.beltavia.tax.components.interfaces.const_np;

/**
 * Flat deduction for the job expenses of a sideline employment: a percentage of the income between
 * a lower and an upper amount.
 */
public interface IBaPauschalNebenerwerb {
	double getPercent();

	double getMinThreshold();

	double getMaxValue();
}
