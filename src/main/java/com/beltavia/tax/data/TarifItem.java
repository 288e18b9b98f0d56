package com.beltavia.tax.data;

/**
 * One row of a tariff table: from the base amount on, the tax is the row's amount plus the row's
 * percentage of each further step.
 */
public class TarifItem {
	private final double basisBetrag;
	private final double prozent;
	private final double steuerBetrag;

	public TarifItem(double basisBetrag, double prozent, double steuerBetrag) {
		this.basisBetrag = basisBetrag;
		this.prozent = prozent;
		this.steuerBetrag = steuerBetrag;
	}

	public double getBasisBetrag() {
		return basisBetrag;
	}

	public double getProzent() {
		return prozent;
	}

	public double getSteuerBetrag() {
		return steuerBetrag;
	}
}
