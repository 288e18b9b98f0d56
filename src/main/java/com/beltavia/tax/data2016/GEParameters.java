/*
 * Constant GE parameters: each getter returns a fixed rate or amount, with no state, so instances
 * are interchangeable. The two getLiegenschaftsteuersatz overloads choose a rate from the kind of
 * entity and from whether the property is self-used. The Betriebstyp overload is the one callers
 * are pointed to.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.data.IGEParameters;

public class GEParameters implements IGEParameters {

	@Override
	public double getEinkommenssteuerReduktionSatz() {
		return -0.12;
	}

	@Override
	public double getEinkommenssteuerAdditionelsCantonaux() {
		return 0.475;
	}

	@Override
	public double getVermoegenssteuerAdditionelsCantonaux() {
		return 0.475;
	}

	@Override
	public double getEinkommenssteuerAdditionelsCommunaux() {
		return 0.01;
	}

	@Override
	public double getVermoegenssteuerAdditionelsCommunaux() {
		return 0.01;
	}

	@Override
	public double getGewinnsteuerReduktionSatz() {
		return 0.0;
	}

	@Override
	public double getGewinnsteuerAdditionelsCantonaux() {
		return 0.885;
	}

	@Override
	public double getGewinnsteuerAusgleichSatz() {
		return 0.435;
	}

	@Override
	public double getKapitalSteuerReduktionBetrag() {
		return 8500;
	}

	@Override
	public double getKapitalsteuerAdditionelsCantonaux() {
		return 0.775;
	}

	@Override
	public double getKapitalsteuerAusgleichSatz() {
		return 0.435;
	}

	/** Deprecated.
	 * This function returns incorrect values. Use {@link #getLiegenschaftsteuersatz(Betriebstyp, boolean)} !
	 */
	@Override
	@Deprecated
	public double getLiegenschaftsteuersatz(Besteuerungsart besteuerungsart, boolean istSelbstbenuetzt) {
		System.err.println("This method returns incorrect result and should not be used. ");
		switch (besteuerungsart) {
		case OrdentlicheGesellschaft:
			return istSelbstbenuetzt?0.001:0.002;
		default:
			return istSelbstbenuetzt?0.001:0.0015;
		}
	}
	
	@Override
	public double getLiegenschaftsteuersatz(Betriebstyp betriebstyp, boolean istSelbstbenuetzt) {
		// Self-used property always gets 0.001. Otherwise VereinOderStiftung pays 0.0015, and
		// every other Betriebstyp, including any added later, falls to the default 0.002.
		switch (betriebstyp) {
		case VereinOderStiftung:
			return istSelbstbenuetzt?0.001:0.0015;
		default:
			return istSelbstbenuetzt?0.001:0.002;
		}
	}

}
