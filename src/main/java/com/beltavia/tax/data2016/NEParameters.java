/*
 * Fixed NE parameters: the Kirchensteuer rate, its flat amount and the state tax child deduction,
 * each returned as a constant.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.INEParameters;

public class NEParameters implements INEParameters {

	@Override
	public double getKirchensteuersatz() {
		return 0.11;
	}

	@Override
	public double getKirchensteuerPauschalBetrag() {
		return 10;
	}

	@Override
	public double getKinderAbzugStaatsteuer() {
		return 200;
	}
}
