package com.beltavia.tax.data;

/**
 * Canton NE parameters: church tax and the child deduction from the state tax.
 */
public interface INEParameters {
	double getKirchensteuersatz();

	double getKirchensteuerPauschalBetrag();

	double getKinderAbzugStaatsteuer();
}
