package com.beltavia.tax.components.interfaces;

/**
 * A qualified participation: its income and wealth and what the dividend privilege rules check.
 */
public interface IQualBeteiligung {
	double getEinkommenBetrag();

	double getVermoegenBetrag();

	BeteiligungsTyp getBeteiligungsTyp();

	/**
	 * Share of the company's capital held, as a fraction, counted on the income side.
	 */
	double getEinkommenQuote();

	/**
	 * Share of the company's capital held, as a fraction, counted on the wealth side.
	 */
	double getVermoegenQuote();

	double getVerkehrswert();

	/**
	 * How long the participation has been held, in years.
	 */
	double getBeteiligungsDauer();

	/**
	 * Where the participation comes from, as the rules' beteiligungsHerkuenfte() name it; null
	 * when not known.
	 */
	Object getHerkunft();

	boolean isCHSteuerpflichtigoderCHResident();
}
