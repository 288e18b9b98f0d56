package com.beltavia.tax.data;

/**
 * Tells whether the tax data of a year is complete.
 */
public interface ITaxRatesStatus {
	boolean isComplete();
}
