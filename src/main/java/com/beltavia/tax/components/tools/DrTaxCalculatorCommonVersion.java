package com.beltavia.tax.components.tools;

/**
 * Version of the common calculation code (the com.beltavia.tax.components and
 * com.beltavia.tax.data types). Tax data of a year states the lowest internal version it needs.
 */
public final class DrTaxCalculatorCommonVersion {

	/** The internal version of this code: it provides the members the 2016 data needs. */
	private static final int INTERNAL_VERSION = 85;

	private DrTaxCalculatorCommonVersion() {
	}

	public static int getInternalVersion() {
		return INTERNAL_VERSION;
	}
}
