/*
 * Immutable record of one calculation part whose id, base, rate and tax amount are all fixed in
 * the constructor; the municipal and church parts build on it.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

public class SteuerKalkulationTeil implements ISteuerKalkulationTeil {
	private final Cpid id;
	private final double basisBetrag;
	private final double satz;
	private final double steuerBetrag;

	public SteuerKalkulationTeil(Cpid id, double basisBetrag, double satz, double steuerBetrag) {
		this.id = id;
		this.basisBetrag = basisBetrag;
		this.satz = satz;
		// The amount is stored as passed, not computed from base times rate.
		this.steuerBetrag = steuerBetrag;
	}

	@Override
	public Cpid getId() {
		return id;
	}

	@Override
	public double getBasisBetrag() {
		return basisBetrag;
	}

	@Override
	public double getSatz() {
		return satz;
	}

	@Override
	public double getSteuerBetrag() {
		return steuerBetrag;
	}

	@Override
	public double getSplitQuota() {
		return 1.0;
	}

	@Override
	public String toString() {
		// A Feuerwehr part with base 1000.0, rate 0.02 and amount 20.0 prints as "Feuerwehr:
		// 1000.0 x 0.02 = 20.0".
		return id + ": " + basisBetrag + " x " + satz + " = " + steuerBetrag;
	}
}
