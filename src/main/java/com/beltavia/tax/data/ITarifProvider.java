package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Tarif;

/**
 * The tariffs of a tax level.
 */
public interface ITarifProvider {
	/**
	 * @return the tariff, or null when there is none of that kind
	 */
	ITarif getTarif(Tarif tariffType);
}
