/*
 * Entry point for one tax year's data: it reports the year and completeness, hands out fresh
 * parameter objects per module, and answers rates that vary by Module through switches.
 * Module-specific data comes from Modules via getModuleData, which getModuleConstants and
 * getModuleSteuerfussJP build on. DefaultFristBehoerden in turn calls back into getModuleData.
 * Every getter creates new objects and no state is shared between calls, so instances are cheap
 * and interchangeable.
 */
package com.beltavia.tax.data2016;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IARParameters;
import com.beltavia.tax.data.IBEParameters;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IBSParameters;
import com.beltavia.tax.data.IBundesParam;
import com.beltavia.tax.data.IDefaultFristBehoerden;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.IFristParameters;
import com.beltavia.tax.data.IGEParameters;
import com.beltavia.tax.data.ILUParameters;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.INEParameters;
import com.beltavia.tax.data.IPkRisikoDefaults;
import com.beltavia.tax.data.IPkSparenDefaults;
import com.beltavia.tax.data.ISHParameters;
import com.beltavia.tax.data.ITarifProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.ITaxRatesStatus;
import com.beltavia.tax.data.IURParameters;
import com.beltavia.tax.data.IVSParameters;
import com.beltavia.tax.data.TarifSplittingType;
import com.beltavia.tax.data2016.generated.BundesTarifProvider;
import com.beltavia.tax.data2016.generated.Modules;
import com.beltavia.tax.data2016.generated.RentalValueCalculator;

import java.util.GregorianCalendar;

public class TaxRates  implements ITaxRates, ITaxRatesStatus {

	/**
	 * Base amount, plus the increment for each child after the first, that together cap the VD
	 * family reduction in getFamilienReduktionVD.
	 */
	private static final double C1 = 200400.0;
	private static final double C2 = 22300.0;

	@Override
	public int getSteuerjahr() {
		return 2016;
	}
	
	@Override
	public boolean isComplete() {
		return true;
	}
	
	@Override
	public ITarifProvider getFederalTarif() {
		return new BundesTarifProvider();
	}

	@Override
	public double getRentalValueFactor(int baujahr) {
		return RentalValueCalculator.getFactor(baujahr);
	}
	
	@Override
	public IModuleData getModuleData(Module module) {
		return new Modules().getModuleDataProvider(module.getId());
	}

	/**
	 * Return the number of days in the tax-year (360, 365, 366)
	 * @param module The module for which the days in the tax-year are requested
	 * @param berechnungsart The {@link Berechnungsart} for which the days in the tax-year are requested
	 * @return The number of days
	 */
	@Override
	public int getTageimJahr(Module module, Berechnungsart berechnungsart) {
		// A null module stands for the federal level, which always counts 360 days. The check must
		// come before the switch, which would throw on null.
		if(null == module) {
			return 360; // Bundesteuer
		}
		switch (module) {
		case BE:
			return getDaysInYear();
		case BL:
			// BL counts 360 days for JP calculations and the actual year length otherwise. Because
			// the fixed tax year is a leap year, BE, JU and non-JP BL all get 366.
			return (berechnungsart==Berechnungsart.JP)?360:getDaysInYear();
		case JU:
			return getDaysInYear();
		default:
			return 360;
		}
	}

	private int getDaysInYear() {
		// actual number of days in the tax year (365 or 366)
		GregorianCalendar gc = new GregorianCalendar(getSteuerjahr(), GregorianCalendar.JANUARY, 5);
		// Only isLeapYear is consulted, and it takes the year as an argument, so the calendar's
		// own date does not affect the result.
		return gc.isLeapYear(getSteuerjahr())?366:365;
	}
	
	@Override
	public IARParameters getARParameters() {
		return new ARParameters();
	}

	@Override
	public IBLParameters getBLParameters() {
		return new BLParameters();
	}

	@Override
	public IBSParameters getBSParameters() {
		return new BSParameters();
	}
	
	@Override
	public IFRParameters getFRParameters() {
		return new FRParameters();
	}

	@Override
	public ILUParameters getLUParameters() {
		return new LUParameters();
	}

	@Override
	public ISHParameters getSHParameters() {
		return new SHParameters();
	}

	@Override
	public IVSParameters getVSParameters() {
		return new VSParameters();
	}

	@Override
	public double getEinkommenSplittingSatz(Module module, TarifSplittingType splittingType) {
		// NoSplitting returns 1.0 for every module, including a null one. Any other splitting type
		// with a null module throws NullPointerException at the switch.
		if(splittingType==TarifSplittingType.NoSplitting) {
			return 1.0;
		}
		switch (module) {
		case AG:
		case BL:
		case AI:
		case GE:
		case SG:			
		case TG:
		case FR:
			return 2.0;
		case SH:
		case SO:
		case SZ:
		case GR:
			return 1.9;
		case NW:
			return 1.85;
		case GL:
			return 1.6;
		case NE:
			return 1.8181818181818181;
		case VS:
			return 0.35;
		case VD:
			// VD is the only module that varies with the splitting type: 1.8 for Verheiratete, 1.3
			// for SingleMitKinder_VD and 1 for any other type.
			switch (splittingType) {
			case Verheiratete:
				return 1.8;
			case SingleMitKinder_VD:
				return 1.3;
			default:
				return 1;
			}
		default:
			return 1;
		}
	}

	/** @deprecated use {@link #getEinkommenSplittingSatz(Module, TarifSplittingType)}
	 */
	@Override
	@Deprecated
	public double getEinkommenSplittingSatz(Module module) {
		switch (module) {
		case AG:
		case AI:
		case GE:
		case BL:			
		case TG:
		case SG:
			return 2.0;
		case FR:
			return 1.7857142857142856;
		case SH:
		case SO:
		case SZ:
		case GR:
			return 1.9;
		case NW:
			return 1.85;
		case GL:
			return 1.6;
		case NE:
			return 1.8181818181818181;
		case VS:
			return 0.35;
		case VD:
			return 1.8;
		default:
			return 1;
		}
	}
	
	@Override
	public double getFamilienReduktionVD(double steuerbaresEinkommen,double anzahlkinder, double einkommenSplittingFaktor) {
		// c is the drop in the reciprocal of the factor when half the child count is added to the
		// factor. For example, factor 1.8 with 2 children gives c = 1/1.8 - 1/2.8 ≈ 0.1984. Zero
		// children make c 0, and so the reduction is 0.
		double c = (1/einkommenSplittingFaktor) - (1/(einkommenSplittingFaktor + (anzahlkinder/2)));
		double reduktion = steuerbaresEinkommen * c; 
		// The cap grows by C2 for each child beyond the first. With 2 children it is (200400 +
		// 22300) × 0.1984 ≈ 44186, so a taxable income of 100000 yields min(19841, 44186) = 19841
		// before trimming.
		double maxReduktion = ((C1 + (anzahlkinder-1)*C2) * c);
		return Round.trimAmount(Math.min(reduktion, maxReduktion));
	}
	
	@Override
	public IGEParameters getGEParameters() {
		return new GEParameters();
	}
	
	@Override
	public INEParameters getNEParameters() {
		return new NEParameters();
	}

	@Override
	public IURParameters getURParameters() {
		return new URParameters();
	}
	
	/** Personal tax amount, which constitutes a portion of the communal taxes for which a personal declaration exists.
	 */
	@Override
	public double getPersonalsteuerBetrag(Module module) {
		// Modules not listed have no personal tax amount and return 0.
		switch (module) {
		case GE:
			return 25;
		case NW:
			return 50;
		case SH:
			return 60;
		case SO:
			return 30;
		case LU:
			return 50;
		case TI:
			return 20;
		case UR:
			return 70;
		case ZH:
			return 24;
		default:
			return 0.0; 
		}
	}
	
	@Override
	public IBundesParam getFederalConstants() {
		return new BundesParameters();
	}

	@Override
	public IModulParam getModuleConstants(Module module) {
		// The module data object is cast, so a provider that does not implement IModulParam throws
		// ClassCastException here.
		return (IModulParam) getModuleData(module);
	}

	@Override
	public double getModuleSteuerfussJP(Module module, Besteuerungsart besteuerungsArt) {
		double steuerfuss;
		// The first switch returns fixed multipliers for the cases that need no stored data. BE
		// holding companies and LU companies other than OrdentlicheGesellschaft get 1.0, while
		// their other cases break out to read the stored Steuerfuss.
		switch (module) {
		case BE:
			if(besteuerungsArt==Besteuerungsart.Holdinggesellschaft) {
				return 1.0; 
			}
			break;
		case AG:
			return 1.19;
		case AI:
		case GE:
		case GR:
		case NE:
		case NW:
		case VS:
		case BS:
		case OW:
			// for these modules we can simply return 1.0
			return 1.0;
		case SO:
			return 1.04;
		case LU:
			if(besteuerungsArt!=Besteuerungsart.OrdentlicheGesellschaft) {
				return 1.0;
			}
			break;
		case AR:
			return 7.2;
		default:
			break;
		}

		steuerfuss = getModuleData(module).getModuleSteuerfuss();
		// Stored values for the listed modules are percentages and are divided by 100, so 115
		// becomes 1.15 before trimPercent. Modules that reach the default branch, such as BE, LU
		// or JU, return the stored value unchanged.
		switch (module) {
			case BL:
			case AG:
			case AI:
			case FR:
			case SG:
			case GL:
			case GR:
			case NE:
			case SH:
			case SO:
			case SZ:
			case TG:
			case VD:
			case TI:
			case UR:
			case ZH:
			case FL:
			case ZG:
				// value is given in percent
				steuerfuss = Round.trimPercent(steuerfuss/100);
				break;
			case GE:
			case BS:
				// no multiplier
				steuerfuss = 1.0;
				break;
			default:
				break;
		}
		return steuerfuss;
	}
	
	@Override
	public IModuleConstantsNp getModuleConstantsNp(Module module) {
		return new ModuleConstantsNp(module);
	}

	@Override
	public IModuleConstantsNp getFederalConstantsNp() {
		return new ModuleConstantsNp();
	}

	@Override
	public IFristParameters getFristParameters(Module module) {
		// Passes the fixed tax year, so the Frist parameters match this instance's year.
		return FristParameters.getInstance(module, getSteuerjahr());
	}

	@Override
	public IPkRisikoDefaults getPkRisikoDefaults() {
		return new PkRisikoDefaults();
	}

	@Override
	public IPkSparenDefaults getPkSparenDefaults() {
		return new PkSparenDefaults();
	}

	@Override
	public Double getKapitalisierungsSatz() {
		return 0.075;
	}

	@Override
	public Double getAngemesseneGrenzrendite() {
		return 0.015;
	}

	@Override
	public IBEParameters getBEParameters() {
		return new BEParameters();
	}

	@Override
	public IDefaultFristBehoerden getDefaultBehoerden(Module module) {
		// Delegates to the DefaultFristBehoerden factory, which builds a new provider on each
		// call.
		return DefaultFristBehoerden.get(module);
	}

}
