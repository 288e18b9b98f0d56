package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

import java.util.Iterator;

/**
 * Vermoegenssteuer Abzug fuer Vaud.
 * 
 * 
 */

final class VdCapitalReduction extends CapitalReduction {
	final TaxCalculationContext context;

	public VdCapitalReduction(TaxCalculationContext context) {
		super(context, Module.VD);
		this.context = context;
	}

	@Override
	protected void validateParameters(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// parameter not needed => no error
		validateNettoVermoegenErtrag(parameters, result);
		if (!validateSteuerbaresEinkommenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSteuerbaresVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		// parameter not needed => no error
		validateNettoEinkommenStaat(parameters, result);
	}

	@Override
	protected void computeReduction(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws Exception {
		// Only an explicit false skips the whole calculation; in that case no deduction part is
		// added.
		BooleanParameter mainDomicile = (BooleanParameter) parameters.get(
				Gp.MainDomicileModule, BooleanParameter.class);
		// missing or true go ahead
		if ((null == mainDomicile) || !Boolean.FALSE.equals(mainDomicile.getValue())) {
		// 1. get needed parameters
		double steuerbaresEinkommen = getSteuerbaresEinkommen(parameters);
		// Throws MissingDataException when absent; calculate turns that into an error.
		double steuerbaresVermoegen = getSteuerbaresVermoegen(parameters);
		Double nettoEinkommen = getNettoEinkommen(parameters);
		
		QualBeteiligungenParameter qbp = (QualBeteiligungenParameter)
				parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
		int cntQualBet = qbp != null ? qbp.getValue().size() : 0;
		
		ITaxRates taxRates;
		Module modul;
		int steuerjahr;
		// Without module or tax year no rates can be looked up, so an error is added and nothing
		// is computed.
		try {
			modul = parameters.getModule();
			steuerjahr = parameters.getSteuerjahr();
		} catch (MissingDataException e) {
			context.addError(
					result,
					new MissingDataWarning(getClass().getName()
							+ ".einfacheEinkommenssteuerStaat",
							"std.parameter.missing", context.getLocale(),
							e.getParameter().toString()));
			// cannot continue to calculate the tax since we do not even know
			// what the tax rate is.
			return;
		}
		taxRates = context.getTaxDataProvider().getTaxData(steuerjahr);

		// Prepare optional application of dividend privilege
		IDividendenprivileg dpr = taxRates.getModuleData(modul).getBeteiligungsRegeln();
		// these booleans active dividend privilege
		// in einkommen
		boolean ddDE = dpr.isUnterstuetztEinkommen();
		// this is needed only in the deduction calculation from einkommen
		double divPrivAmount = 0;
		// Qualifying income is summed only where the dividend privilege applies to income.
		if (ddDE && cntQualBet > 0 && qbp != null) {
			Iterator iter = qbp.getValue().iterator();
			while (iter.hasNext()) {
				IQualBeteiligung elem = (IQualBeteiligung) iter.next();
				// check if beteiligung qualifies
				if (DividendPrivilegeRules.isIncomeQualified(elem, dpr)) {
					double treatedIncome = elem.getEinkommenBetrag();
					divPrivAmount = divPrivAmount + treatedIncome;
					}
				}
		}
		// without teilsatzverfahren remove the privileged portion from einkommen
		if (!dpr.isTeilSatzVerfahren()) {
		// find out whether the Beteiligungsabzug is already included
		BooleanParameter abzugInEinkommen = (BooleanParameter) parameters
				.get(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);
		// A missing flag is taken as false and stored in the parameters, so later lookups find it
		// without another warning.
		if (null == abzugInEinkommen) {
			context.addWarning(result, new MissingDataWarning(getClass().getName()
					+ ".einfacheEinkommenssteuerStaat",
					"beteiligungsabzug.in.einkommen.staat.param.missing",
					context.getLocale()));
			abzugInEinkommen = new BooleanParameter(
							Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
			parameters.add(abzugInEinkommen);
		}
		double abzugBetrag = 0;
		// Inside Einkommen false, check whether abzug needs adding
		if ( !abzugInEinkommen.getValue() && ddDE && cntQualBet > 0 && qbp != null && divPrivAmount > 0) {
			double sumDivPrivAmounts = 0;
			double abzugTeil;
			Iterator iter = qbp.getValue().iterator();
			while (iter.hasNext()) {
				IQualBeteiligung elem = (IQualBeteiligung) iter.next();
				if (DividendPrivilegeRules.isIncomeQualified(elem, dpr)) {
					double treatedIncome = elem.getEinkommenBetrag();
					// Each amount is capped at what remains of divPrivAmount.
					treatedIncome = Math.min(treatedIncome, divPrivAmount - sumDivPrivAmounts);
					// add to previous loops
					sumDivPrivAmounts = sumDivPrivAmounts + treatedIncome;
					abzugTeil = DividendPrivilegeRules.getIncomeReducedRate(elem, dpr, modul, steuerjahr);
					// Adds income times (1 - reduced rate) to the amount removed. Example: 10,000
					// at 0.6 gives 4,000.
					abzugBetrag = abzugBetrag + (treatedIncome - (treatedIncome * abzugTeil));
					}
				}
			}
		// Applied only without Teilsatzverfahren; the 30% income limit below uses this reduced
		// value.
		steuerbaresEinkommen -= abzugBetrag;
		}
		// max 30% of the steuerbares Einkommen
		double maxEinkommenssteuer = Round.round05(steuerbaresEinkommen * 0.3);
		// max 1% of the steuerbares Vermoegen
		double maxVermoegenssteuer = Round.round05(steuerbaresVermoegen * 0.01);

		// 2. get the single tax amounts
		double sevmL = calculateEinkommenssteuerSatz(parameters, result);
		// Tax amounts in order: state income, local income, state wealth, municipal wealth.
		double sevmV = calculateEinkommenssteuerAbzug(parameters, result);
		double svvmR = calculateVermoegenssteuerAbzug(parameters, result);
		double svvml = calculateVermoegenssteuerSatz(parameters, result);

		// Step 1 compare sum with limits
		double sevmT = sevmL + sevmV;
		double svvmT = svvmR + svvml;
		double svmmA = sevmL + svvmR;
		double sevmvmnrA = sevmV + svvml;
		// Income taxes are capped at 30% of taxable income and wealth taxes at 1% of taxable
		// wealth, each pair scaled in proportion. Example: 20,000 + 16,000 against a 30,000 cap
		// become about 16,666.67 and 13,333.33 before rounding.
		if ((sevmT > maxEinkommenssteuer) || (svvmT > maxVermoegenssteuer)) {
			if ((sevmT > maxEinkommenssteuer) && (sevmT > 0)) {
				sevmL = Round.round05((maxEinkommenssteuer * sevmL) / sevmT);
				sevmV = Round.round05((maxEinkommenssteuer * sevmV) / sevmT);
			}
			if ((svvmT > maxVermoegenssteuer) && (svvmT > 0)) {
				svvmR = Round.round05((maxVermoegenssteuer * svvmR) / svvmT);
				svvml = Round.round05((maxVermoegenssteuer * svvml) / svvmT);
			}
			// The cross sums feed the overall cap below, so they must follow any scaling.
			svmmA = sevmL + svvmR;
			sevmvmnrA = sevmV + svvml;
			}

		// part of the year the person is taxable
		int iTageimJahr = taxRates.getTageimJahr(getModule(), Berechnungsart.NP);
		double dTageDecrease = 1.0;
		IntegerParameter taxableYearParameter = (IntegerParameter)
				parameters.get( Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
		// A missing day count defaults to the full year and is stored in the parameters.
		if (taxableYearParameter == null) {
			context.addWarning(result, new MissingDataWarning(getClass().getName()
					+ ".calculate", "std.missing.taxable.days.count",
					context.getLocale()));
			taxableYearParameter = new IntegerParameter(Gp.AnzahlSteuerpflichTagen,
					iTageimJahr);
			parameters.add(taxableYearParameter);
		}
		// last check if we are below our tax year dates
		if (taxableYearParameter.getValue().intValue() < iTageimJahr) {
			dTageDecrease = taxableYearParameter.getValue().doubleValue() / iTageimJahr;
		}
		// step 3 compare max rate with netto einkommen to find out which is smaller
		double summ = svmmA + sevmvmnrA;
		// Applied only when NettoEinkommen is supplied. Example: wealth 2,000,000 over a full year
		// and net income 15,000 give 0.6 * max(20,000, 15,000) = 12,000. All four amounts are
		// scaled so their sum meets it.
		if (nettoEinkommen != null) {
			// 60% of the larger of 1% of the vermoegen and the netto einkommen
			double maxgestEinkommenssteuer =
					Round.round05(0.6 * Math.max(0.01 * steuerbaresVermoegen * dTageDecrease, nettoEinkommen));
			if ((summ > maxgestEinkommenssteuer) && (summ > 0)) {
				sevmL = Round.round05((maxgestEinkommenssteuer * sevmL) / summ);
				svvmR = Round.round05((maxgestEinkommenssteuer * svvmR) / summ);
				sevmV = Round.round05((maxgestEinkommenssteuer * sevmV) / summ);
				svvml = Round.round05((maxgestEinkommenssteuer * svvml) / summ);
				}
			}
	
		// recalculate the unreduced amounts to get the deductions
		double sevmL2 = calculateEinkommenssteuerSatz(parameters, result);
		// Fresh amounts from the same parameters serve as the base. Each difference is the capped
		// value minus the unreduced one, so it is negative when capped.
		double sevmV2 = calculateEinkommenssteuerAbzug(parameters, result);
		double svvmR2 = calculateVermoegenssteuerAbzug(parameters, result);
		double svvml2 = calculateVermoegenssteuerSatz(parameters, result);
		
		// Differences under 0.05 are dropped. Income parts go to EinkommenssteuerAbzug and wealth
		// parts to VermoegenssteuerAbzug.
		if (isSignificantDifference(sevmL2, sevmL)) {
			double betrag = sevmL - sevmL2;
			context.getKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug,
							betrag, 1.0, betrag));
		}
		if (isSignificantDifference(sevmV2, sevmV)) {
			double betrag = sevmV - sevmV2;
			context.getKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, betrag, 1.0, betrag));
		}
		if (isSignificantDifference(svvmR2, svvmR)) {
			double betrag = svvmR - svvmR2;
			context.getKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, betrag, 1.0, betrag));
		}
		if (isSignificantDifference(svvml2, svvml)) {
			double betrag = svvml - svvml2;
			context.getKalkulation(result).addTeil(
					new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, betrag, 1.0, betrag));
		}
		}
		}
		
	// true if the two values differ by at least 0.05
	private boolean isSignificantDifference(double value1, double value2) {
		return  Math.abs(value1 - value2) >= 0.05;
	}
}
