package com.beltavia.tax.data;

/**
 * Canton VS parameters: income index, child and family deductions, minimal tax and property-tax
 * rates.
 */
public interface IVSParameters {
	int getVSEinkommenIndex();

	double getVSKinderAbzug();

	double getVSFamilienAbzugMin();

	double getVSFamilienReduktionMax();

	double getVSMinimalEinkommenssteuer();

	double getGrundstuecksteuerSatzStaat();

	double getGrundstuecksteuerSatzGemeinde();
}
