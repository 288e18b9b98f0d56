package com.beltavia.tax.data;

/**
 * Canton BS parameters: the id of the city of Basel and the state's share of the multipliers.
 */
public interface IBSParameters {
	int getBaselStadtVGemeindeId();

	double getStaatsEinkommessteuerTeil();

	double getStaatsVermoegenssteuerTeil();
}
