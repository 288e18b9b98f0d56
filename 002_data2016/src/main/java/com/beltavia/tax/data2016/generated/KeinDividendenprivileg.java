package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;

import java.util.Collection;
import java.util.Collections;

/**
 * Participation rules of a module whose 2016 data holds none: no privilege on income or wealth,
 * so qualified participations are taxed like any other income and wealth.
 */
public class KeinDividendenprivileg implements IDividendenprivileg {

	@Override
	public boolean isUnterstuetztEinkommen() {
		return false;
	}

	@Override
	public boolean isUnterstuetztVermoegen() {
		return false;
	}

	@Override
	public boolean isTeilSatzVerfahren() {
		return false;
	}

	@Override
	public boolean isTeilSatzVerfahrenVermoegen() {
		return false;
	}

	@Override
	public double mindesthaltedauer() {
		return 0;
	}

	@Override
	public Collection<?> beteiligungsHerkuenfte() {
		return Collections.emptyList();
	}

	@Override
	public double mindestBeteiligungsquote() {
		return 0;
	}

	@Override
	public double mindestverkehrswert() {
		return 0;
	}

	@Override
	public double[] reduzierteSatzEinkommen(BeteiligungsTyp typ) {
		return new double[] { 1.0, 1.0 };
	}

	@Override
	public double reduzierteSatzVermoegen() {
		return 1.0;
	}

	@Override
	public boolean isCHSteuerpflichtObligatorischV() {
		return false;
	}

	@Override
	public double mindestBeteiligungsquoteV() {
		return 0;
	}

	@Override
	public double mindestBeteiligungsBetragV() {
		return 0;
	}
}
