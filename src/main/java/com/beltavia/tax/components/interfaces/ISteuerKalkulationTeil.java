package com.beltavia.tax.components.interfaces;

/**
 * One part of a tax calculation: base, rate and tax amount.
 */
public interface ISteuerKalkulationTeil {
	Cpid getId();

	double getBasisBetrag();

	double getSatz();

	double getSteuerBetrag();

	/**
	 * Share of the base that this part covers (1 for an unsplit part).
	 */
	double getSplitQuota();
}
