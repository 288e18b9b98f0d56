/*
 * Extends a plain tax part with the municipality it was computed for and the share of the split
 * base it covers. Whether its base is wealth or income is derived from its Cpid instead of being
 * passed in.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;

public class GemeindesteuerKalkulationTeil extends SteuerKalkulationTeil implements IGemeindesteuerKalkulationTeil {
	private final int gemeindeId;
	private final double splitQuota;

	public GemeindesteuerKalkulationTeil(Cpid id, int gemeindeId, double basisBetrag, double satz, double steuerBetrag) {
		// An unsplit part covers the whole base, so the quota defaults to 1.0.
		this(id, gemeindeId, basisBetrag, satz, steuerBetrag, 1.0);
	}

	public GemeindesteuerKalkulationTeil(Cpid id, int gemeindeId, double basisBetrag, double satz, double steuerBetrag, double splitQuota) {
		super(id, basisBetrag, satz, steuerBetrag);
		this.gemeindeId = gemeindeId;
		this.splitQuota = splitQuota;
	}

	@Override
	public int getGemeindeId() {
		return gemeindeId;
	}

	/**
	 * Wealth for the wealth tax parts, income for all others.
	 */
	@Override
	public SteuerbasisNatur getBasisNatur() {
		// A null id makes this switch throw NullPointerException; any Cpid not listed, such as
		// Feuerwehr or Personalsteuer, falls to income.
		switch (getId()) {
			case GemeindeVermoegenssteuer:
			case SchulgemeindeVermoegenssteuer:
			case FortuneCentimeAdditionelAideaDomicile:
			case FortuneCentimesAdditionelsCantonaux:
			case FortuneImpotSupplementaire:
				return SteuerbasisNatur.Vermoegen;
			default:
				return SteuerbasisNatur.Einkommen;
		}
	}

	@Override
	public double getSplitQuota() {
		return splitQuota;
	}
}
