package com.beltavia.tax.data;

/**
 * Canton LU minimal tax rate.
 */
public interface ILUParameters {
	double getMinimalsteuerSatz();
}
