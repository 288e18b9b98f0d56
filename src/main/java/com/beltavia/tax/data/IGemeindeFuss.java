package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;

/**
 * The multipliers (Steuerfuesse) of the municipalities of a module.
 */
public interface IGemeindeFuss {
	/**
	 * @return the multiplier of that kind, or 0 when the table holds none
	 */
	double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType);
}
