package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * Church tax calculation, with parts per church municipality and confession.
 */
public interface IKirchensteuerKalkulation {
	List<IKirchensteuerKalkulationTeil> getKalkulationsDetails();

	List<IKirchensteuerKalkulationTeil> getKalkulationDetails(Cpid id);

	List<IKirchensteuerKalkulationTeil> getGemeindeDetails(int kirchenGemeindeId);

	double getTotalSteuerBetrag();
}
