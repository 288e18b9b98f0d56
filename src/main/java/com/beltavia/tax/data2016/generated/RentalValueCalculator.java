package com.beltavia.tax.data2016.generated;

/**
 * Rental value factor by year of construction. The 2016 data holds no table of these factors, so a
 * request reports the missing data.
 */
public final class RentalValueCalculator {

	private RentalValueCalculator() {
	}

	public static double getFactor(int baujahr) {
		throw new IllegalStateException("The 2016 tax data holds no rental value factor (year of construction "
				+ baujahr + ").");
	}
}
