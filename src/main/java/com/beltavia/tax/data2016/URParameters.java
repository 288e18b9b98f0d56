/*
 * Fixed UR Kirchensteuer parameters: a rate on income, a rate on assets and an amount per person,
 * each returned as a constant.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IURParameters;

public class URParameters implements IURParameters {

	@Override
	public double getKirchensteuersatzEinkommen() {
		return 0.01;
	}

	@Override
	public double getKirchensteuersatzVermoegen() {
		return 0.0003;
	}

	@Override
	public double getKirchensteuerProPerson() {
		return 30;
	}

}
