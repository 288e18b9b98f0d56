package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;

/**
 * A participation given only by its income and wealth, both already counted as qualified: it
 * stands for a whole holding (share 1, held without limit, taxable in Switzerland) whose market
 * value is its wealth.
 */
public class QualBeteiligung implements IQualBeteiligung {
	private final double einkommenBetrag;
	private final double vermoegenBetrag;
	private BeteiligungsTyp beteiligungsTyp;

	public QualBeteiligung(double einkommenBetrag, double vermoegenBetrag) {
		this.einkommenBetrag = einkommenBetrag;
		this.vermoegenBetrag = vermoegenBetrag;
	}

	@Override
	public double getEinkommenBetrag() {
		return einkommenBetrag;
	}

	@Override
	public double getVermoegenBetrag() {
		return vermoegenBetrag;
	}

	@Override
	public BeteiligungsTyp getBeteiligungsTyp() {
		return beteiligungsTyp;
	}

	public void setBeteiligungsTyp(BeteiligungsTyp beteiligungsTyp) {
		this.beteiligungsTyp = beteiligungsTyp;
	}

	@Override
	public double getEinkommenQuote() {
		return 1.0;
	}

	@Override
	public double getVermoegenQuote() {
		return 1.0;
	}

	@Override
	public double getVerkehrswert() {
		return vermoegenBetrag;
	}

	@Override
	public double getBeteiligungsDauer() {
		return Double.MAX_VALUE;
	}

	/** The origin is the kind of holding: private or business assets. */
	@Override
	public Object getHerkunft() {
		return beteiligungsTyp;
	}

	@Override
	public boolean isCHSteuerpflichtigoderCHResident() {
		return true;
	}
}
