/*
 * Getters for GE: reduction rates and centimes additionnels for the income, wealth, profit and
 * capital taxes, and property-tax rates.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;

/**
 * Canton GE parameters: reductions, centimes additionnels and property-tax rates.
 */
public interface IGEParameters {
	double getEinkommenssteuerReduktionSatz();

	double getEinkommenssteuerAdditionelsCantonaux();

	double getVermoegenssteuerAdditionelsCantonaux();

	double getEinkommenssteuerAdditionelsCommunaux();

	double getVermoegenssteuerAdditionelsCommunaux();

	double getGewinnsteuerReduktionSatz();

	double getGewinnsteuerAdditionelsCantonaux();

	double getGewinnsteuerAusgleichSatz();

	double getKapitalSteuerReduktionBetrag();

	double getKapitalsteuerAdditionelsCantonaux();

	double getKapitalsteuerAusgleichSatz();

	/** @deprecated use {@link #getLiegenschaftsteuersatz(Betriebstyp, boolean)} */
	@Deprecated
	double getLiegenschaftsteuersatz(Besteuerungsart besteuerungsart, boolean istSelbstbenuetzt);

	/**
	 * Chooses the property-tax rate by operation type and by whether the property is used by its
	 * owner, in place of the deprecated Besteuerungsart form.
	 */
	double getLiegenschaftsteuersatz(Betriebstyp betriebstyp, boolean istSelbstbenuetzt);
}
