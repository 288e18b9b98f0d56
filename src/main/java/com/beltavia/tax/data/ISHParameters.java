package com.beltavia.tax.data;

/**
 * Canton SH minimal tax rate.
 */
public interface ISHParameters {
	double getMinimalsteuerSatz();
}
