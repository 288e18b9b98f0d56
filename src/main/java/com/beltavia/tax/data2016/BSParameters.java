package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IBSParameters;

/**
 * Canton BS parameters for 2016: the id of the city of Basel among the BS municipalities and the
 * state's share of the income and wealth multipliers. The 2016 data holds no BS municipality list
 * and none of these figures, so each getter reports the missing data.
 */
public class BSParameters implements IBSParameters {

	private static IllegalStateException missing(String what) {
		return new IllegalStateException("The 2016 tax data holds no BS " + what + ".");
	}

	@Override
	public int getBaselStadtVGemeindeId() {
		throw missing("municipality id of the city of Basel");
	}

	@Override
	public double getStaatsEinkommessteuerTeil() {
		throw missing("state share of the income tax multiplier");
	}

	@Override
	public double getStaatsVermoegenssteuerTeil() {
		throw missing("state share of the wealth tax multiplier");
	}
}
