package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A tax calculation made of parts; the total is the sum of the parts' tax amounts.
 */
public interface ISteuerKalkulation {
	List<ISteuerKalkulationTeil> getKalkulationsDetails();

	/**
	 * The parts with the given id, in calculation order.
	 */
	List<ISteuerKalkulationTeil> getKalkulationDetails(Cpid id);

	double getTotalSteuerBetrag();
}
