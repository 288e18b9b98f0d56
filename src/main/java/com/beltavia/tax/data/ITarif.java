package com.beltavia.tax.data;

import java.util.List;

/**
 * A tax tariff. An ordinary tariff gives the tax amount for an income or wealth; a special tariff
 * gives a rate in percent.
 */
public interface ITarif {
	/**
	 * @return the rate in percent for that base
	 */
	double getSatz(double basis);

	/**
	 * @return the tax amount for that base
	 */
	double getSteuerbetrag(double basis);

	/**
	 * @return the rows of the tariff ({@link TarifItem}), in ascending order of their base
	 */
	List<TarifItem> getTarifTabelle();

	boolean isSpecial();
}
