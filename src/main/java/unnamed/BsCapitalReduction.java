package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

import java.util.Iterator;
import java.util.List;

/**
 * Vermoegenssteuer Abzug fuer Basel Stadt.
 * 
 * 
 */

final class BsCapitalReduction extends CapitalReduction {
	/**
	 * Same context object that the superclass keeps as owner.
	 */
	final TaxCalculationContext context;

	public BsCapitalReduction(TaxCalculationContext context) {
		super(context, Module.BS);
		this.context = context;
	}

	@Override
	protected void validateParameters(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// this parameter is not mandatory => only warning
		validateNettoVermoegenErtrag(parameters, result);
		// this parameter is not mandatory => only warning
		validateSteuerbarerVermoegenErtrag(parameters, result);
		// Missing wealth or income values are errors. The two revenue parameters above only warn
		// and are defaulted to 0.0 when absent.
		if (!validateSteuerbaresVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSatzbestimmendesVermoegenStaat(parameters, result)) {
			result.setStatusError();
		}
		if (!validateSteuerbaresEinkommenStaat(parameters, result)) {
			result.setStatusError();
		}
	}

	@Override
	protected void computeReduction(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws Exception {
		// 1. get needed parameters
		double steuerbaresVermoegen = getSteuerbaresVermoegen(parameters);
		double nettoVermoegenErtrag = getNettoVermoegenErtrag(parameters);
		// No reduction is computed unless both taxable wealth and net revenue are positive;
		// otherwise nothing is added to the result.
		if (steuerbaresVermoegen > 0.0 && nettoVermoegenErtrag > 0.0) {
			double steuerbarerVermoegenErtrag = getSteuerbarerVermoegenErtrag(parameters);
			// 2. get needed steuer rates
			StateTaxCalculator sc = new StateTaxCalculator(context.getTaxDataProvider());
			// Stays 0.0 when the state income tax fails or yields no detail, so the income part
			// then adds nothing. Only the first detail's rate is used, rounded to six decimals.
			double einkommensSteuerSatz = 0.0;
			IMethodResult einkommensMr = sc.getEinkommenssteuerStaat(parameters);
			if (einkommensMr.isSucceeded()) {
				List details = ((ISteuerKalkulation) einkommensMr
						.getResult())
						.getKalkulationDetails(Cpid.StaatsEinkommenssteuer);
				if (details.size() > 0)
					einkommensSteuerSatz = Round.roundToScale(
							((ISteuerKalkulationTeil) details.get(0))
									.getSatz(), 6);
			}
			// second the vermoegenssteuer part
			double satzbestimmendesVermoegen = getSatzbestimmendesVermoegen(parameters);
			// get the big number tausenden
			double round1000 = Round.trim1000(satzbestimmendesVermoegen);
			// Same fallback for the wealth tax rate, which is applied to the trimmed
			// rate-determining wealth.
			double vermoegensSteuerSatz = 0.0;
			IMethodResult vermoegensMr = sc.getStateWealthTax(parameters);
			if (vermoegensMr.isSucceeded()) {
				List details = ((ISteuerKalkulation) vermoegensMr
						.getResult())
						.getKalkulationDetails(Cpid.StaatsVermoegenssteuer);
				if (details.size() > 0)
					vermoegensSteuerSatz = Round.roundToScale(
							((ISteuerKalkulationTeil) details.get(0))
									.getSatz(), 6);
			}
			// part one => Kantonale Einkommenssteuer auf Vermoegensertrag
			double einkommensBetrag = Round.roundDecimals(
					(steuerbarerVermoegenErtrag * einkommensSteuerSatz));
			// part two => Vermoegenssteuer
			double vermoegensBetrag = Round.roundDecimals(
					(round1000 * vermoegensSteuerSatz));
			double summeSteuern = einkommensBetrag + vermoegensBetrag;
			// 3. get the qualifying beteiligungen
			double abzugNachBeteiligungen = 0.0;
			QualBeteiligungenParameter qbp = (QualBeteiligungenParameter) parameters
							.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
			if (qbp != null) {
				// get module specific dividendprivilege data
				ITaxRates taxRates = context.getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
				// Without tax data for the year no participation income is counted, yet the
				// halving below still runs on 0.0.
				if (taxRates != null) {
					Module modul = Module.BS;
					IDividendenprivileg dp = taxRates.getModuleData(modul).getBeteiligungsRegeln();
					// loop over beteiligung values
					Iterator iter = qbp.getValue().iterator();
					while (iter.hasNext()) {
						IQualBeteiligung elem = (IQualBeteiligung) iter.next();
						// check if beteiligung qualifies
						if (DividendPrivilegeRules.isIncomeQualified(elem, dp)) {
							double treatedIncome = elem.getEinkommenBetrag();
							abzugNachBeteiligungen = abzugNachBeteiligungen + treatedIncome;
						}
					}
				}
				abzugNachBeteiligungen = (abzugNachBeteiligungen * 0.5);
			}
			// build the steuerermaessigung out of the taxes and the half of the ertrag
			double kantonsAnteilNachBeteiligung = Round.roundDecimals((nettoVermoegenErtrag + abzugNachBeteiligungen) * 0.5);
			// Tax above half of the revenue plus half the qualifying income, never below zero.
			// Example: revenue 10,000, qualifying income 4,000 (halved to 2,000), taxes 7,000
			// gives 7,000 - (10,000 + 2,000) * 0.5 = 1,000.
			kantonsAnteilNachBeteiligung = Math.max(summeSteuern - kantonsAnteilNachBeteiligung, 0);
			// Wealth tax left after removing that excess, but at least 0.5% of the trimmed wealth.
			// Example: wealth tax 3,000, trimmed wealth 500,000 gives max(2,000, 2,500) = 2,500.
			kantonsAnteilNachBeteiligung = Math.max(vermoegensBetrag - kantonsAnteilNachBeteiligung, Round.roundDecimals(round1000 * 0.005));
			// The reduction is the wealth tax minus that remainder, here 3,000 - 2,500 = 500. It
			// is zero when the remainder is not below the wealth tax.
			kantonsAnteilNachBeteiligung = Math.max(vermoegensBetrag - kantonsAnteilNachBeteiligung, 0);
			double vermoegenssteueranteilNachBeteiligung = kantonsAnteilNachBeteiligung;
			// 4. now caculate out of the data we got the total (sum of both) before anyway we need to ask for taxable part
			double abzugStaat = 0.0;
			double abzugGemeinde = 0.0;
			// we assume the filtered and rewriten model - the relevant rates are already in splits
			Module modul = Module.BS;
			int steuerjahr = parameters.getSteuerjahr();
			ITaxRates taxRates = context.getTaxDataProvider().getTaxData(steuerjahr);
			MunicipalCalculationInput gsc = new MunicipalCalculationInput(context.getTaxDataProvider());
			BaselStadtSplit bss = new BaselStadtSplit(context.getTaxDataProvider(), parameters);
			Iterator iterator = bss.getMunicipalities().iterator();
			/**
			 * calculate Abzug Staat.
			 */
			while (iterator.hasNext()) {
				// Each share is rounded by the table rule before summing, so the total can differ
				// from rounding the sum once.
				ReductionShare split = (ReductionShare) iterator.next();
				int idx = split.getGemeindeId();
				// we need this source which is pure the state rate
				double steuerSatzKantonEStaat = BsTaxCalculator.getKantonSteuerSatz(taxRates, idx);
				double produkt = vermoegenssteueranteilNachBeteiligung * split.getAnteil() * steuerSatzKantonEStaat;
				// ceck against table rounding rules
				abzugStaat = abzugStaat + sc.roundAmount(produkt, modul);
			}
			/**
			 * calculate Abzug Gemeinde.
			 */
			int iGemeindeBasel = bss.getBaselStadtGemeindeId();
			iterator = bss.getMunicipalities().iterator();
			while (iterator.hasNext()) {
				ReductionShare split = (ReductionShare) iterator.next();
				int idx = split.getGemeindeId();
				// The share with the Basel Stadt id gets no municipal part; it counts only in the
				// state loop above.
				if (idx == iGemeindeBasel)
					continue;
				// get the rate for this municipal
				double steuerSaztGemeinde = split.getGemeindeSteuerSatz();
				double produkt = vermoegenssteueranteilNachBeteiligung * split.getAnteil() * steuerSaztGemeinde;
				// check this product again mastertable
				abzugGemeinde = abzugGemeinde + gsc.roundByTable(produkt, modul);
			}
			// scale the deduction to the taxable part of the wealth
			double abzug = abzugStaat + abzugGemeinde;
			// Scales the deduction by taxable over rate-determining wealth, e.g. 400,000 / 500,000
			// = 0.8. Stays 1 when the latter is not positive.
			double prozent = 1;
			if (0.0 < steuerbaresVermoegen && 0.0 < satzbestimmendesVermoegen) {
				prozent = steuerbaresVermoegen / satzbestimmendesVermoegen;
			}
			// Only a positive deduction is recorded, stored as a negative amount with factor 1.0.
			abzug = abzug*prozent;
			// add this flatout deduction only if above zero
			if (abzug > 0.0)
				context.getKalkulation(result).addTeil(
						new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug,
								-abzug, 1.0, -abzug));
		}
	}
}
