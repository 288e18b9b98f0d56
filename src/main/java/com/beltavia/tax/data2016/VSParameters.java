/*
 * Fixed VS parameters: an income index, child and family amounts, a minimum income tax, and the
 * state and commune Grundstueck rates. Every getter returns a literal.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IVSParameters;

public class VSParameters implements IVSParameters {

	@Override
	public int getVSEinkommenIndex() {
		return 160;
	}

	@Override
	public double getVSKinderAbzug() {
		return 300;
	}

	@Override
	public double getVSFamilienAbzugMin() {
		return 650;
	}

	@Override
	public double getVSFamilienReduktionMax() {
		return 4680;
	}

	@Override
	public double getVSMinimalEinkommenssteuer() {
		return 10;
	}

	@Override
	public double getGrundstuecksteuerSatzStaat() {
		return 0.0008;
	}

	@Override
	public double getGrundstuecksteuerSatzGemeinde() {
		return 0.00125;
	}

}
