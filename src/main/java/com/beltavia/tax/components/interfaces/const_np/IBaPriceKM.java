package com.beltavia.tax.components.interfaces.const_np;

/**
 * Deduction per kilometre for the way to work: for a motorcycle, and for a car by distance band
 * (band i runs up to {@link #getDistance(int)} at {@link #getPriceAuto(int)}).
 */
public interface IBaPriceKM {
	double getPriceMoto();

	double[] getAutoPrices();

	double getPriceAuto(int band);

	double getDistance(int band);
}
