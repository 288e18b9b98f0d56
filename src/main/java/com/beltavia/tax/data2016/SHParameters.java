/*
 * Supplies the SH Minimalsteuer rate as a constant, and the class holds no state.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.ISHParameters;

public class SHParameters implements ISHParameters {

	@Override
	public double getMinimalsteuerSatz() {
		return 0.00075;
	}
}
