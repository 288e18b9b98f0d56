package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * Municipal tax calculation, with parts per municipality of the split.
 */
public interface IGemeindesteuerKalkulation {
	List<IGemeindesteuerKalkulationTeil> getKalkulationsDetails();

	/**
	 * The parts with the given id, in calculation order.
	 */
	List<IGemeindesteuerKalkulationTeil> getKalkulationDetails(Cpid id);

	/**
	 * The parts of one municipality, in calculation order.
	 */
	List<IGemeindesteuerKalkulationTeil> getGemeindeDetails(int gemeindeId);

	double getTotalSteuerBetrag();
}
