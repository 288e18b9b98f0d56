/*
 * Entry point to one tax year's data. Callers pass a Module to get that canton's data, constants,
 * multipliers, splitting rates and default authorities. Federal tariffs and constants, and one
 * parameter object per named canton, come from their own getters.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Module;

/**
 * The tax data of one tax year: federal and cantonal parameters, module data and tariffs.
 */
public interface ITaxRates {
	int getSteuerjahr();

	ITarifProvider getFederalTarif();

	double getRentalValueFactor(int baujahr);

	IModuleData getModuleData(Module module);

	int getTageimJahr(Module module, Berechnungsart berechnungsart);

	IARParameters getARParameters();

	IBLParameters getBLParameters();

	IBSParameters getBSParameters();

	IFRParameters getFRParameters();

	ILUParameters getLUParameters();

	ISHParameters getSHParameters();

	IVSParameters getVSParameters();

	/**
	 * Gives a module's income-splitting rate for a splitting type, and the deprecated one-argument
	 * form below is superseded by it.
	 */
	double getEinkommenSplittingSatz(Module module, TarifSplittingType splittingType);

	/** @deprecated use {@link #getEinkommenSplittingSatz(Module, TarifSplittingType)} */
	@Deprecated
	double getEinkommenSplittingSatz(Module module);

	/**
	 * The child count is a double, so fractional counts can be passed in.
	 */
	double getFamilienReduktionVD(double steuerbaresEinkommen, double anzahlkinder, double einkommenSplittingFaktor);

	IGEParameters getGEParameters();

	INEParameters getNEParameters();

	IURParameters getURParameters();

	double getPersonalsteuerBetrag(Module module);

	IBundesParam getFederalConstants();

	IModulParam getModuleConstants(Module module);

	/**
	 * Gives the multiplier for legal persons, which varies with the kind of taxation.
	 */
	double getModuleSteuerfussJP(Module module, Besteuerungsart besteuerungsArt);

	IModuleConstantsNp getModuleConstantsNp(Module module);

	IModuleConstantsNp getFederalConstantsNp();

	IFristParameters getFristParameters(Module module);

	IPkRisikoDefaults getPkRisikoDefaults();

	IPkSparenDefaults getPkSparenDefaults();

	Double getKapitalisierungsSatz();

	Double getAngemesseneGrenzrendite();

	IBEParameters getBEParameters();

	/**
	 * An id of 0 in the result means the module has no default authority of that kind.
	 */
	IDefaultFristBehoerden getDefaultBehoerden(Module module);
}
