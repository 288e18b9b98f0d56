/*
 * Supplies the LU Minimalsteuer rate as a fixed 0.001, with no state.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.ILUParameters;

public class LUParameters implements ILUParameters{

	@Override
	public double getMinimalsteuerSatz() {
		return 0.001;
	}
}
