package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;

import java.util.Collection;

/**
 * The rules of a module for qualified participations (Dividendenprivileg), for income and for
 * wealth (the members ending in V).
 */
public interface IDividendenprivileg {
	boolean isUnterstuetztEinkommen();

	boolean isUnterstuetztVermoegen();

	boolean isTeilSatzVerfahren();

	boolean isTeilSatzVerfahrenVermoegen();

	/** Minimum holding period; 0 or less means none. */
	double mindesthaltedauer();

	/** The capital origins that qualify. */
	Collection<?> beteiligungsHerkuenfte();

	double mindestBeteiligungsquote();

	/** Minimum market value; 0 or less means none. */
	double mindestverkehrswert();

	/**
	 * @return the reduced income rates for that kind of participation, the first being the
	 *         ordinary one
	 */
	double[] reduzierteSatzEinkommen(BeteiligungsTyp typ);

	double reduzierteSatzVermoegen();

	boolean isCHSteuerpflichtObligatorischV();

	double mindestBeteiligungsquoteV();

	double mindestBeteiligungsBetragV();
}
