/*
 * Computes cantonal and municipal income and wealth tax for Module.GE. The private base methods
 * apply a cantonal tariff to taxable amounts. They take the rate from rate-defining amounts,
 * marital splitting and relief for qualifying participations, and record each step as a part of an
 * ISteuerKalkulation. The public state methods add reduction and additional-centime parts on top
 * of that base, write the simple and final amounts into the shared IParameters, and apply the
 * cantonal Steuerfuss from StateTaxCalculator. The municipal methods recompute the base in a
 * separate calculation, check every commune in the split, and spread the base across communes by
 * share and Centimes_Add rate. IParameters is shared mutable state: missing inputs are defaulted
 * and written back, and results are added there for later steps to read.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;

/**
 * Berechnet Einkommens- und Vermögenssteuer für Kanton und Gemeinden.
 */
public class IncomeAndWealthTaxCalculator extends TaxCalculatorBase {
    
    /**
     * The base class keeps the data provider and locale. Every helper below builds its own
     * TaxCalculationService or StateTaxCalculator from the same values through getTaxDataProvider
     * and getLocale.
     */
    public IncomeAndWealthTaxCalculator(ITaxDataProvider taxData, Locale locale) {
        super(taxData, locale);
    }

    /**
     * Berechnet die Kantons-Einkommenssteuer in einem gegebenen Steuerbereich.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTax(
            ITaxRates rates,
            IParameters params,
            MethodResult<ISteuerKalkulation> result,
            StateTaxCalculator stateTax) {
        
        // Full path: the base comes from params through the tariff, then the reduction and
        // additional-centime parts are added and the cantonal Steuerfuss is applied. stateTax must
        // be non-null here, because the non-fixed path calls it for the splitting type, the
        // Steuerfuss and the final rounding.
        return calculateStateIncomeTaxInternal(rates, params, result, stateTax, false, 0.0);
    }

    /**
     * Berechnet die Kantons-Einkommenssteuer (Teilberechnung mit fixem Betrag).
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTaxFixed(
            ITaxRates rates,
            IParameters params,
            MethodResult<ISteuerKalkulation> result,
            double fixedIncome) {
        
        // Fixed path: fixedIncome is used directly as the base, so only the four reduction and
        // additional-centime parts are added and nothing is written to params. Passing null for
        // stateTax works only because the internal method returns before any stateTax call when
        // isFixed is true.
        return calculateStateIncomeTaxInternal(rates, params, result, null, true, fixedIncome);
    }

    /**
     * Shared body of both public variants. The base is either the given fixed income or the total
     * returned by calculateBaseStateIncomeTax. Four parts are then derived from it, each rounded
     * with Round.round05, and appended to result in a fixed order. Only the non-fixed path goes on
     * to add EinfacheEinkommenssteuerStaat and EinkommenssteuerStaat to params.
     */
    private IMethodResult<ISteuerKalkulation> calculateStateIncomeTaxInternal(
            ITaxRates rates,
            IParameters params,
            MethodResult<ISteuerKalkulation> result,
            StateTaxCalculator stateTax,
            boolean isFixed,
            double fixedIncome) {
        
        double einkommensBetrag = 0.0;

        if (isFixed) {
            einkommensBetrag = fixedIncome;
        } else {
            try {
                // The base method adds its own parts to result. It returns the calculation's total
                // at that moment, and that total becomes the base that every part below
                // multiplies.
                einkommensBetrag = calculateBaseStateIncomeTax(rates, params, result, stateTax);
            } catch (TaxCalculationException e) {
                // A missing cantonal tariff makes the base method add an error and throw. Here
                // only the status is set, and the method returns before any reduction or centime
                // part is added.
                result.setStatusError();
                return result;
            }
        }

        // Erlechterung
        final double einkommenssteuerErlechterung = rates.getGEParameters().getEinkommenssteuerReduktionSatz();
        // Worked example: a base of 10000.00 with a reduction rate of 0.12 gives 1200.00, recorded
        // with the base, the rate and the rounded amount.
        final double erlechterungsBetrag = Round.round05(einkommensBetrag * einkommenssteuerErlechterung);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung,
                einkommensBetrag, einkommenssteuerErlechterung, erlechterungsBetrag));
        
        // Additionelle cantonaux
        final double einkommenssteuerAdditionelCantonaux = rates.getGEParameters().getEinkommenssteuerAdditionelsCantonaux();
        // The cantonal additional centimes use the same base as the reduction, not the reduced
        // amount. For example, a base of 10000.00 at 0.45 gives 4500.00.
        final double additionelBetragCantonaux = Round.round05(einkommensBetrag * einkommenssteuerAdditionelCantonaux);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.RevenuCentimesAdditionelsCantonaux,
                einkommensBetrag, einkommenssteuerAdditionelCantonaux, additionelBetragCantonaux));

        // Additionelle communaux
        final double einkommenssteuerAdditionelCommunaux = rates.getGEParameters().getEinkommenssteuerAdditionelsCommunaux();
        // The communal rate from the GE parameters is applied to the same base and recorded under
        // its own Cpid, separate from the cantonal centimes.
        final double additionelBetragCommunaux = Round.round05(einkommensBetrag * einkommenssteuerAdditionelCommunaux);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.RevenuCentimeAdditionelAideaDomicile,
                einkommensBetrag, einkommenssteuerAdditionelCommunaux, additionelBetragCommunaux));

        // Erlechterung on additionnel cantonaux
        final double erlechterungsBetragAdditionelCantonaux = Round.round05(additionelBetragCantonaux * einkommenssteuerErlechterung);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung,
                additionelBetragCantonaux, einkommenssteuerErlechterung, erlechterungsBetragAdditionelCantonaux));
        
        // The fixed variant ends here with its four parts. It adds no Steuerfuss step and writes
        // nothing to params.
        if (isFixed) {
            return result;
        }
        
        // The simple tax is the calculation's total after all parts above. It is added to params
        // before params is handed to getKantonalSteuerfuss.
        params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
        
        try {
            // Worked example: a simple tax of 2000.00 with a Steuerfuss of 1.5 gives 3000.00
            // before stateTax.roundTaxAmount applies the GE rounding. The rounded value is stored
            // as EinkommenssteuerStaat.
            final double steuerfuss = stateTax.getKantonalSteuerfuss(params, result.getWarnings());
            double einkommensSTbetrag = stateTax.roundTaxAmount(result.getResult().getTotalSteuerBetrag() * steuerfuss, Module.GE);
            params.add(new AmountParameter(Gp.EinkommenssteuerStaat, einkommensSTbetrag));
        } catch (MissingDataException e) {
            // A parameter missing for the Steuerfuss lookup is reported as an error naming that
            // parameter. The parts and the simple tax already added stay in result and params, but
            // EinkommenssteuerStaat is not written.
            addError(result, new MissingDataWarning(this.getClass().getName() + ".stateIncomeTax",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return result;
    }

    /**
     * Berechnet die Einfache Kantons-Einkommenssteuer nach Anwendung der Einkommenssteuertarife.
     */
    private double calculateBaseStateIncomeTax(
            ITaxRates rates,
            IParameters params,
            IMethodResult<ISteuerKalkulation> result,
            StateTaxCalculator stateTax) throws TaxCalculationException {

        // Computes the simple cantonal income tax in several steps. Relief for qualifying
        // participation income is subtracted from both the taxable and the rate-defining income.
        // The average rate comes from the tariff applied to the rate-defining income divided by
        // the splitting factor, and that rate is then applied to the reduced taxable income.
        // Missing inputs get defaults that are written back to params, while a missing tariff adds
        // an error and throws.
        TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());

        // Beteiligungen
        QualBeteiligungenParameter qualParam = (QualBeteiligungenParameter)params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        // A missing participations parameter counts as zero holdings, so both participation loops
        // below are skipped.
        int qualBeteiligungenCount = (qualParam != null) ? qualParam.getValue().size() : 0;
        
        IDividendenprivileg dividendenPrivileg = rates.getModuleData(Module.GE).getBeteiligungsRegeln();
        boolean unterstuetztEinkommen = dividendenPrivileg.isUnterstuetztEinkommen();
        
        double qualBeteiligungenBetrag = 0.0;
        // Adds up the income of holdings that DividendPrivilegeRules accepts. This happens only
        // when the GE rules support income relief; holdings that are not accepted add nothing.
        if (unterstuetztEinkommen && (qualBeteiligungenCount > 0) && (qualParam != null)) {
            for (IQualBeteiligung qualBet : qualParam.getValue()) {
                if (DividendPrivilegeRules.isIncomeQualified(qualBet, dividendenPrivileg)) {
                    qualBeteiligungenBetrag += qualBet.getEinkommenBetrag();
                }
            }
        }

        AmountParameter steuerbaresEinkommenParam = (AmountParameter)params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        // Missing taxable income is only a warning. Zero is used and added to params, so later
        // readers of SteuerbaresEinkommenStaat find a value.
        if (steuerbaresEinkommenParam == null) {
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaatBasis",
                "std.taxrates.missing.taxable.income", getLocale()));
            steuerbaresEinkommenParam = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 0.0);
            params.add(steuerbaresEinkommenParam);
        }

        // The value returned by checkAmount, not the raw parameter, is the taxable income used
        // from here on. checkAmount receives params and the warnings, so it can record problems
        // with the amount.
        double steuerbaresEinkommen = checkAmount(steuerbaresEinkommenParam.getValue().doubleValue(),
            this.getClass().getName(),
            Gp.SteuerbaresEinkommenStaat, params, result.getWarnings());

        // The participation sum is capped only under the partial-rate method. Example: taxable
        // income of 50000 and qualifying income of 60000 give a warning and a cap of 50000.
        // Without that method the sum stays uncapped, even when it exceeds the taxable income.
        if (dividendenPrivileg.isTeilSatzVerfahren() && steuerbaresEinkommen < qualBeteiligungenBetrag) {
            addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".einkommenssteuerStaatBasis",
                "std.too.much.beteiligungs", getLocale(),
                steuerbaresEinkommenParam.getValue(),
                Double.valueOf(qualBeteiligungenBetrag)));
            qualBeteiligungenBetrag = steuerbaresEinkommen;
        }

        // Rate defining income
        AmountParameter steuersatzBestimmendesEinkommenParam = (AmountParameter)params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        // Without a rate-defining income, the checked taxable income is used and stored instead,
        // so the rate and the tax then start from the same amount.
        if (steuersatzBestimmendesEinkommenParam == null) {
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateIncomeTax",
                "std.taxrates.missing.rate.defining.income", getLocale()));
            steuersatzBestimmendesEinkommenParam = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, steuerbaresEinkommen);
            params.add(steuersatzBestimmendesEinkommenParam);
        }

        double steuersatzBestimmendesEinkommen = checkAmount(steuersatzBestimmendesEinkommenParam.getValue().doubleValue(),
            this.getClass().getName(),
            Gp.SatzbestimmendesEinkommenStaat, params, result.getWarnings());

        // Reduction of the taxable income for qualified Beteiligungen
        double qualBeteiligungsEinkommenErlechterung = 0.0;
        // Spreads the possibly capped sum over the qualifying holdings in list order. Each holding
        // takes the smaller of what remains and its own income. Example: a cap of 50000 with
        // holdings of 40000 and 20000 gives 40000 and then 10000.
        if (unterstuetztEinkommen && (qualBeteiligungenCount > 0) && (qualParam != null) && (qualBeteiligungenBetrag > 0)) {
            double calculatedQualBet = 0.0;
            for (IQualBeteiligung qualBet : qualParam.getValue()) {
                if (DividendPrivilegeRules.isIncomeQualified(qualBet, dividendenPrivileg)) {
                    double betragKey = Math.min(qualBeteiligungenBetrag - calculatedQualBet, qualBet.getEinkommenBetrag());
                    calculatedQualBet += betragKey;
                    
                    final double reduzierteSatz = DividendPrivilegeRules.getIncomeReducedRate(
                        qualBet, dividendenPrivileg, Module.GE, rates.getSteuerjahr());
                    // The relief is the part of a holding's income that is not taxed at the
                    // reduced rate. Example: 40000 at a reduced rate of 0.6 keeps 24000 taxable,
                    // so 16000 is deducted.
                    final double erlechterungsBetrag = roundResultToFiveCents(betragKey - roundResultToFiveCents(betragKey * reduzierteSatz));
                    qualBeteiligungsEinkommenErlechterung += erlechterungsBetrag;

                    // Each qualifying holding adds one part, with the deduction as a negative base
                    // and zero as both rate and amount.
                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen,
                            -erlechterungsBetrag, 0, 0));
                }
            }
        }

        // Final calculations
        final double steuerBetrag = roundResultToFiveCents(steuerbaresEinkommen - qualBeteiligungsEinkommenErlechterung);
        // The same total relief comes off both incomes. The taxable figure is what gets taxed; the
        // rate-defining figure only selects the average rate.
        final double steuerBetragFuerSteuersatzKalkulation = roundResultToFiveCents(steuersatzBestimmendesEinkommen - qualBeteiligungsEinkommenErlechterung);

        // Splitting
        double einkommensSplitting = 1.0;
        // Only the Verheiratete splitting type uses the GE splitting rate. Any other type keeps
        // the divisor at 1.0, and married cases ask stateTax for the type a second time to look up
        // that rate.
        boolean mariedState = (stateTax.getTarifSplittingType(params, result.getWarnings())
                == TarifSplittingType.Verheiratete);
        if (mariedState) {
            einkommensSplitting = rates.getEinkommenSplittingSatz(Module.GE,
                stateTax.getTarifSplittingType(params, result.getWarnings()));
        }
        
        // Example: a rate-defining income of 100000 with a splitting rate of 2.0 gives 50000 to
        // look up in the tariff.
        double tarifBetrag = roundResultToFiveCents(steuerBetragFuerSteuersatzKalkulation / einkommensSplitting);
        
        // When the tariff amount is zero or negative, the current total is written as the simple
        // tax and 0.0 is returned. No state income tax part is added, and the rate division below
        // never runs with a zero divisor.
        if (tarifBetrag <= 0.0) {
            params.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
            return 0.0;
        }

        double tarifSteuersatz = 0.0;
        double tarifSteuerBetrag = 0.0;

        // The service chooses the income tariff from params; the GE module data then supplies that
        // tariff's schedule.
        Tarif tarif = service.getIncomeTaxTariff(params, result.getWarnings());

        ITarif tarifKanton = rates.getModuleData(Module.GE).getTarif(tarif);
        if (tarifKanton == null) {
            // An error, rather than a warning, is added before the throw. Callers catch the
            // exception and only set the error status.
            addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaatBasis",
                "std.taxrates.missing.kantonal.tarif", getLocale(),
                tarif.toString(), Module.GE.toString()));
            throw new TaxCalculationException("Error calculating base state income tax");
        }
        tarifSteuerBetrag = tarifKanton.getSteuerbetrag(tarifBetrag);
        
        // The average rate is the tariff tax divided by the tariff amount. Example: 50000 yielding
        // 4500 gives 0.09, and a taxable base of 80000 then gives 7200.00.
        tarifSteuersatz = tarifSteuerBetrag / tarifBetrag;

        final double steuersatz = tarifSteuersatz;
        final double satzFaktor = steuersatz;
        tarifSteuerBetrag = roundTaxToFiveCents(steuerBetrag * satzFaktor);
        
        // The state income tax part records the reduced taxable income, the average rate and the
        // rounded tax. The method then returns the calculation's total rather than the amount just
        // computed.
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, steuerBetrag,
            satzFaktor, tarifSteuerBetrag));

        return result.getResult().getTotalSteuerBetrag();
    }

    /**
     * Berechnet die Kantons-Vermögenssteuer in einem gegebenen Steuerbereich.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateWealthTax(
            ITaxRates rates,
            IParameters params,
            IMethodResult<ISteuerKalkulation> result,
            StateTaxCalculator stateTax) {
        
        // Wealth counterpart of the state income path. The base receives two additional-centime
        // parts and a supplementary-tariff part, then the cantonal Steuerfuss, with no reduction
        // part as in the income path.
        double vermoegensBetrag = 0.0;
        try {
            vermoegensBetrag = calculateBaseStateWealthTax(rates, params, result, stateTax);
        } catch (TaxCalculationException e) {
            // On failure of the base method, only the error status is set, and no centime or
            // supplementary part is added.
            setStatusError(result);
            return result;
        }

        // Additionelle cantonaux
        final double vermoegensSteuerAdditionelCantonaux = rates.getGEParameters().getVermoegenssteuerAdditionelsCantonaux();
        // Example: a base of 3000.00 with a cantonal centime rate of 0.5 gives 1500.00.
        final double additionelBetragCantonaux = Round.round05(vermoegensBetrag * vermoegensSteuerAdditionelCantonaux);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.FortuneCentimesAdditionelsCantonaux,
                vermoegensBetrag, vermoegensSteuerAdditionelCantonaux, additionelBetragCantonaux));

        // Additionelle communaux
        final double vermoegensSteuerAdditionelCommunaux = rates.getGEParameters().getVermoegenssteuerAdditionelsCommunaux();
        final double additionelBetragCommunaux = Round.round05(vermoegensBetrag * vermoegensSteuerAdditionelCommunaux);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.FortuneCentimeAdditionelAideaDomicile,
                vermoegensBetrag, vermoegensSteuerAdditionelCommunaux, additionelBetragCommunaux));

        // Supplementary wealth tax
        ITarif supplementaernerSteuerTarif = rates.getModuleData(Module.GE).getTarif(Tarif.VermoegenssteuerZusatz_GE);
        // Both parameters are read after the base method, which adds defaults for them when they
        // are missing.
        final AmountParameter steuersatzBestimmendesVermoegenParam = (AmountParameter)params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        final AmountParameter steuerbaresVermoegenParam = (AmountParameter)params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        final double steuerbaresVermoegenBetrag = checkAmount(steuerbaresVermoegenParam.getValue().doubleValue(),
                this.getClass().getName(), Gp.SteuerbaresVermoegenStaat, params, result.getWarnings());
        final double steuersatzBestimmendesVermoegenBetrag = checkAmount(steuersatzBestimmendesVermoegenParam.getValue().doubleValue(),
                this.getClass().getName(), Gp.SatzbestimmendesVermoegenStaat, params, result.getWarnings());

        // The tax side uses the floored taxable wealth, matching the base calculation.
        final double steuerbaresVermoegen = floorToAmount(steuerbaresVermoegenBetrag);
        final double steuersatzBestimmendesVermoegen = floorToAmount(steuersatzBestimmendesVermoegenBetrag);
        final double qualBeteiligungenBetrag = 0.0;

        if (supplementaernerSteuerTarif != null) {
            // The supplementary tariff is looked up with the unfloored rate-defining wealth,
            // clamped at zero, while the derived rate is applied to the floored taxable wealth.
            final double baseVermoegen = Math.max(0.0, steuersatzBestimmendesVermoegenParam.getValue().doubleValue());
            final double tarifSteuerBetrag = Round.round05(supplementaernerSteuerTarif.getSteuerbetrag(baseVermoegen));

            double tarifSteuersatz = 0.0;
            // At zero wealth the rate stays 0.0, which avoids division by zero.
            if (baseVermoegen != 0.0) {
                tarifSteuersatz = tarifSteuerBetrag / baseVermoegen;
            }
            
            // Holds the tax amount: taxable wealth times the derived rate times the day factor.
            // Example: 500000 at 0.001 with a day factor of 0.5 gives 250.00, stored as the part's
            // amount.
            final double satzFaktor = Round.round05(steuerbaresVermoegen * tarifSteuersatz * calculateStateDayFactor(rates, params, result));
            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.FortuneImpotSupplementaire,
                    steuerbaresVermoegen, tarifSteuersatz, satzFaktor));
        } else {
            // A missing supplementary tariff is only a warning. That part is skipped, and the
            // simple tax and the Steuerfuss are still applied.
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                    "std.taxrates.missing.kantonal.tarif", getLocale(),
                    Tarif.VermoegenssteuerZusatz_GE.toString(), Module.GE.toString()));
        }

        // The simple wealth tax written here is the total after every part, including the centime
        // and supplementary parts. It replaces any value the base method may have added.
        params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));

        try {
            // Same Steuerfuss step as the income path. For example, 4000.00 at 1.5 gives 6000.00
            // before GE rounding, stored as VermoegenssteuerStaat.
            final double steuerfuss = stateTax.getKantonalSteuerfuss(params, result.getWarnings());
            double vermoegenssteuerSTbetrag = stateTax.roundTaxAmount(result.getResult().getTotalSteuerBetrag() * steuerfuss, Module.GE);
            params.add(new AmountParameter(Gp.VermoegenssteuerStaat, vermoegenssteuerSTbetrag));
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
        }

        return result;
    }

    /**
     * Berechnet die Gemeinde-Einkommenssteuer in einem gegebenen Steuerbereich.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateMunicipalIncomeTax(
            ITaxRates rates,
            IParameters params,
            IMethodResult<IGemeindesteuerKalkulation> result,
            MunicipalCalculationInput municipalData) {
        
        // Get commune split parameter
        GemeindeSplitParameter vGemeindeSplitParam = (GemeindeSplitParameter)params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        // Without a split parameter the municipal calculation cannot assign amounts to communes.
        // It reports an error and stops before any tax is computed.
        if (vGemeindeSplitParam == null) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return result;
        }
        
        IGemeindeSplit splitting = vGemeindeSplitParam.getValue();

        // Calculate base state income tax
        StateTaxCalculator stateTaxCalc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
        MethodResult<ISteuerKalkulation> taxCalc = new MethodResult<ISteuerKalkulation>();
        taxCalc.setResult(new SteuerKalkulation());
        double einkommenssteuerBasis = 0.0;
        try {
            einkommenssteuerBasis = calculateBaseStateIncomeTax(rates, params, taxCalc, stateTaxCalc);
        } catch (TaxCalculationException e) {
            result.getWarnings().add(taxCalc.getWarnings());
            setStatusError(result);
            return result;
        }

        // Check if commune exists
        IModuleData moduleGE = rates.getModuleData(Module.GE);
        boolean erreur = false;
        // Every commune is checked before any part is added. Each unknown id gives its own
        // warning, and any unknown id ends with error status and no parts.
        for (IGemeindeSplit.ITeil verteilungGemeinde : splitting.getTeilen()) {
            int vGemeindeID = verteilungGemeinde.getGemeindeId();
            if (moduleGE.getVGemeinden().getVGemeinde(vGemeindeID) == null) {
                addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                    "tax.community.not.exists", getLocale(), Integer.valueOf(vGemeindeID)));
                erreur = true;
            }
        }
        if (erreur) {
            setStatusError(result);
            return result;
        }

        int gemeindeId = splitting.getTeilen().get(0).getGemeindeId();
        try {
            IVGemeinde verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
            
            double einkommenssteuerSplittBetrag = Round.round05(einkommenssteuerBasis * 0.0);
            double einkommenssteuerBasisBetrag = Round.round05(einkommenssteuerBasis - einkommenssteuerSplittBetrag);
            // The Centimes_Add Steuerfuss is scaled by the centime factor, so a value of 45
            // becomes a rate of 0.45.
            double steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
            double steuerbetrag = Round.round05(einkommenssteuerSplittBetrag * steuersatz);
            
            GemeindesteuerKalkulationTeil gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                    gemeindeId, einkommenssteuerSplittBetrag, steuersatz, steuerbetrag);

            // With one commune, the whole base is taxed at that commune's rate. Example: a base of
            // 2000.00 at 0.45 gives 900.00.
            if (splitting.getTeilen().size() == 1) {
                steuerbetrag = Round.round05(einkommenssteuerBasisBetrag * steuersatz);
                gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                        gemeindeId, einkommenssteuerBasisBetrag, steuersatz, steuerbetrag);
                getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
            } else {
                // Multiple communes
                for (int i = 0; i < splitting.getTeilen().size(); i++) {
                    IGemeindeSplit.ITeil verteilungGemeinde = splitting.getTeilen().get(i);
                    gemeindeId = verteilungGemeinde.getGemeindeId();
                    double verteilung = verteilungGemeinde.getTeil();
                    verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
                    steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
                    einkommenssteuerSplittBetrag = Round.round05(einkommenssteuerBasisBetrag * verteilung);
                    steuerbetrag = Round.round05(einkommenssteuerSplittBetrag * steuersatz);
                    gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                            gemeindeId, einkommenssteuerSplittBetrag, steuersatz, steuerbetrag);
                    getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
                }
            }
        } catch (Exception e) {
            addError(result, new CalculationErrorWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                "local.income.tax.calculation.error", getLocale(), e.getMessage()));
            return result;
        }
        // The municipal total, summed over every commune part, is published for later steps.
        params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, result.getResult().getTotalSteuerBetrag()));

        return result;
    }

    /**
     * Berechnet die Gemeinde-Vermögenssteuer in einem gegebenen Steuerbereich.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateMunicipalWealthTax(
            ITaxRates rates,
            IParameters params,
            IMethodResult<IGemeindesteuerKalkulation> result,
            MunicipalCalculationInput municipalData) {
        
        // Get commune split parameter
        GemeindeSplitParameter vGemeindeSplitParam = (GemeindeSplitParameter)params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
        // Same structure as the municipal income path, but it reads the wealth split parameter and
        // uses the base state wealth tax.
        if (vGemeindeSplitParam == null) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".localWealthTax",
                "std.parameter.missing", getLocale(), Gp.VGemeindeSplitVermoegen.toString()));
            return result;
        }
        
        IGemeindeSplit splitting = vGemeindeSplitParam.getValue();

        // Calculate base state wealth tax
        StateTaxCalculator stateTaxCalc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
        // The base wealth tax runs in its own calculation, so its default parameters and warnings
        // reach params, but its parts stay out of the municipal result.
        MethodResult<ISteuerKalkulation> taxCalc = new MethodResult<ISteuerKalkulation>();
        taxCalc.setResult(new SteuerKalkulation());
        double vermoegenssteuerBasis = 0.0;
        try {
            vermoegenssteuerBasis = calculateBaseStateWealthTax(rates, params, taxCalc, stateTaxCalc);
        } catch (TaxCalculationException e) {
            result.getWarnings().add(taxCalc.getWarnings());
            setStatusError(result);
            return result;
        }

        // Check if commune exists
        IModuleData moduleGE = rates.getModuleData(Module.GE);
        boolean erreur = false;
        // As with income, every commune id is checked first, so an unknown commune leaves the
        // municipal result without parts.
        for (IGemeindeSplit.ITeil verteilungGemeinde : splitting.getTeilen()) {
            int vGemeindeID = verteilungGemeinde.getGemeindeId();
            if (moduleGE.getVGemeinden().getVGemeinde(vGemeindeID) == null) {
                addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                    "tax.community.not.exists", getLocale(), Integer.valueOf(vGemeindeID)));
                erreur = true;
            }
        }
        if (erreur) {
            setStatusError(result);
            return result;
        }

        int gemeindeId = splitting.getTeilen().get(0).getGemeindeId();
        try {
            IVGemeinde verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
            
            double vermoegenssteuerSplittBetrag = Round.round05(vermoegenssteuerBasis * 0.0);
            double vermoegenssteuerBasisBetrag = Round.round05(vermoegenssteuerBasis - vermoegenssteuerSplittBetrag);
            double steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
            double steuerbetrag = Round.round05(vermoegenssteuerSplittBetrag * steuersatz);
            
            GemeindesteuerKalkulationTeil gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer,
                    gemeindeId, vermoegenssteuerSplittBetrag, steuersatz, steuerbetrag);

            // One commune: the full base wealth tax is taxed at that commune's Centimes_Add rate,
            // for example 3000.00 at 0.45 giving 1350.00.
            if (splitting.getTeilen().size() == 1) {
                steuerbetrag = Round.round05(vermoegenssteuerBasisBetrag * steuersatz);
                gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer,
                        gemeindeId, vermoegenssteuerBasisBetrag, steuersatz, steuerbetrag);
                getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
            } else {
                // Multiple communes
                for (int i = 0; i < splitting.getTeilen().size(); i++) {
                    IGemeindeSplit.ITeil verteilungGemeinde = splitting.getTeilen().get(i);
                    gemeindeId = verteilungGemeinde.getGemeindeId();
                    double verteilung = verteilungGemeinde.getTeil();
                    verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
                    steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
                    vermoegenssteuerSplittBetrag = Round.round05(vermoegenssteuerBasisBetrag * verteilung);
                    steuerbetrag = Round.round05(vermoegenssteuerSplittBetrag * steuersatz);
                    gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeVermoegenssteuer,
                            gemeindeId, vermoegenssteuerSplittBetrag, steuersatz, steuerbetrag);
                    getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
                }
            }
        } catch (Exception e) {
            addError(result, new CalculationErrorWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                "local.income.tax.calculation.error", getLocale(), e.getMessage()));
            return result;
        }
        params.add(new AmountParameter(Gp.VermoegenssteuerGemeinde, result.getResult().getTotalSteuerBetrag()));

        return result;
    }

    // Helper methods
    private double getCentimeFactor() {
        // Steuerfuss values from the commune data are multiplied by this, turning centimes into a
        // factor: 45 becomes 0.45.
        return 0.01;
    }

    private double roundToFiveCents(double value) {
        return Round.round05(value);
    }

    private double floorToAmount(double value) {
        // Used for both taxable and rate-defining wealth before any tariff or rate is applied.
        return Round.floorAmount(value);
    }

    private double roundTaxToFiveCents(double value) {
        return Round.round05(value);
    }

    private double roundResultToFiveCents(double value) {
        return Round.round05(value);
    }

    /**
     * Berechnet die Einfache Kantons-Vermögenssteuer nach Anwendung der Vermögenssteuertarife.
     */
    private double calculateBaseStateWealthTax(
            ITaxRates rates,
            IParameters params,
            IMethodResult<ISteuerKalkulation> result,
            StateTaxCalculator stateTax) throws TaxCalculationException {

        // Computes the simple cantonal wealth tax. Qualifying holdings are taken out of the normal
        // base and taxed at a reduced share of the tariff rate. The rate comes from the tariff on
        // the floored rate-defining wealth, and the day factor scales every amount. Missing inputs
        // are defaulted and written to params, and a missing tariff only warns and yields zero
        // tax.
        TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());

        // Qualifying Beteiligungen
        QualBeteiligungenParameter qualParam = (QualBeteiligungenParameter)params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        int qualBeteiligungenCount = (qualParam != null) ? qualParam.getValue().size() : 0;
        
        IDividendenprivileg dividendenPrivileg = rates.getModuleData(Module.GE).getBeteiligungsRegeln();
        boolean unterstuetztVermoegen = dividendenPrivileg.isUnterstuetztVermoegen();
        
        double qualBeteiligungenBetrag = 0.0;
        // Sums the asset value of holdings that DividendPrivilegeRules accepts, only when the GE
        // rules support wealth relief.
        if (unterstuetztVermoegen && (qualBeteiligungenCount > 0) && (qualParam != null)) {
            for (IQualBeteiligung qualBet : qualParam.getValue()) {
                if (DividendPrivilegeRules.isAssetQualified(qualBet, dividendenPrivileg)) {
                    qualBeteiligungenBetrag += qualBet.getVermoegenBetrag();
                }
            }
        }

        // Get taxable wealth
        AmountParameter steuerbaresVermoegenParam = (AmountParameter)params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        // Missing taxable wealth is a warning; zero is used and added to params so that the public
        // wealth method can read it afterwards.
        if (steuerbaresVermoegenParam == null) {
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                "std.taxrates.missing.taxable.wealth", getLocale()));
            steuerbaresVermoegenParam = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 0.0);
            params.add(steuerbaresVermoegenParam);
        }

        double steuerbaresVermoegenBetrag = checkAmount(steuerbaresVermoegenParam.getValue().doubleValue(),
            this.getClass().getName(),
            Gp.SteuerbaresVermoegenStaat, params, result.getWarnings());

        // Unlike the income side, the participation sum is capped at the taxable wealth under
        // every method. Example: wealth of 300000 and qualifying holdings of 400000 give a warning
        // and a cap of 300000.
        if (steuerbaresVermoegenBetrag < qualBeteiligungenBetrag) {
            addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".stateWealthTax",
                "std.too.much.beteiligungs", getLocale(),
                Double.valueOf(steuerbaresVermoegenBetrag),
                Double.valueOf(qualBeteiligungenBetrag)));
            qualBeteiligungenBetrag = steuerbaresVermoegenBetrag;
        }

        // Get rate defining wealth
        AmountParameter steuersatzBestimmendesVermoegenParam = (AmountParameter)params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        // Without a rate-defining wealth, the checked taxable wealth is used and stored.
        if (steuersatzBestimmendesVermoegenParam == null) {
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                "std.taxrates.missing.rate.defining.wealth", getLocale()));
            steuersatzBestimmendesVermoegenParam = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, steuerbaresVermoegenBetrag);
            params.add(steuersatzBestimmendesVermoegenParam);
        }

        double steuersatzBestimmendesVermoegenBetrag = checkAmount(steuersatzBestimmendesVermoegenParam.getValue().doubleValue(),
            this.getClass().getName(),
            Gp.SatzbestimmendesVermoegenStaat, params, result.getWarnings());

        // A rate-defining wealth of zero or less returns 0.0 before the tariff lookup and the day
        // factor, after writing the current total as the simple wealth tax.
        if (steuersatzBestimmendesVermoegenBetrag <= 0.0) {
            params.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
            return 0.0;
        }

        double tarifSteuersatz = 0.0;
        double tarifSteuerBetrag = 0.0;
        double satzFaktor = 0.0;

        Tarif tarif = service.getWealthTaxTariff(params, result.getWarnings());

        ITarif tarifKanton = rates.getModuleData(Module.GE).getTarif(tarif);
        if (tarifKanton == null) {
            // Unlike the income base, a missing wealth tariff is only a warning. The tariff amount
            // then becomes zero, so every wealth part below carries a zero tax.
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                "std.taxrates.missing.kantonal.tarif", getLocale(),
                tarif.toString(), Module.GE.toString()));
        }
        
        // The day factor is applied to the normal part and to each qualifying part below, so
        // part-year liability scales all of them.
        satzFaktor = calculateStateDayFactor(rates, params, result);

        // Apply wealth tax
        double steuerbaresVermoegenFuerKalkulation = steuerbaresVermoegenBetrag;
        double steuersatzBestimmendesVermoegenFuerKalkulation = steuersatzBestimmendesVermoegenBetrag;

        double steuerbaresVermoegen = floorToAmount(steuerbaresVermoegenFuerKalkulation);
        double steuersatzBestimmendesVermoegen = floorToAmount(steuersatzBestimmendesVermoegenFuerKalkulation);

        if (tarifKanton != null) {
            tarifSteuerBetrag = Round.round05(tarifKanton.getSteuerbetrag(steuersatzBestimmendesVermoegen));
        } else {
            tarifSteuerBetrag = 0.0;
        }

        // Example: a floored rate-defining wealth of 1000000 whose tariff yields 3000.00 gives an
        // average rate of 0.003.
        tarifSteuersatz = tarifSteuerBetrag / steuersatzBestimmendesVermoegen;

        // Add normal wealth tax detail line
        double vermoegensSteuerBetrag = roundToFiveCents((steuerbaresVermoegen - qualBeteiligungenBetrag) * tarifSteuersatz * satzFaktor);
        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer,
            steuerbaresVermoegen - qualBeteiligungenBetrag, tarifSteuersatz, vermoegensSteuerBetrag));

        // Qualifying participation
        if (qualBeteiligungenBetrag > 0.0 && qualParam != null && qualParam.getValue().size() > 0 && unterstuetztVermoegen) {
            double calculatedQualBet = 0.0;
            for (IQualBeteiligung qualBet : qualParam.getValue()) {
                if (DividendPrivilegeRules.isAssetQualified(qualBet, dividendenPrivileg)) {
                    double betragKey = Math.min(qualBeteiligungenBetrag - calculatedQualBet, qualBet.getVermoegenBetrag());
                    calculatedQualBet += betragKey;
                    
                    // The reduced rate is the average rate times the module's reduced wealth
                    // share, passed through Round.trimPercent. For example, 0.003 times 0.5 gives
                    // 0.0015, so 200000 is taxed at 300.00.
                    double tarifSteuersatzQualifizierteBeteiligung = Round.trimPercent(tarifSteuersatz
                        * dividendenPrivileg.reduzierteSatzVermoegen());
                    double vermoegensSteuerBetrag2 = roundToFiveCents(betragKey * tarifSteuersatzQualifizierteBeteiligung * satzFaktor);

                    getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung,
                            betragKey, tarifSteuersatzQualifizierteBeteiligung, vermoegensSteuerBetrag2));
                }
            }
        }

        // Returns the calculation's total, which the public wealth method uses as the base for its
        // centime parts.
        return result.getResult().getTotalSteuerBetrag();
    }

    /**
     * Berechnet den Anteil der steuerpflichtigen Tage an den Tagen im Jahr (höchstens 1).
     */
    private double calculateStateDayFactor(
            ITaxRates rates,
            IParameters params,
            IMethodResult<ISteuerKalkulation> result) {
        
        // The GE NP day count is the full-year reference for the factor.
        int tageimJahr = rates.getTageimJahr(Module.GE, Berechnungsart.NP);
        double faktorTage = 1.0;
        
        IntegerParameter tagepflichtigParam = (IntegerParameter)params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
        // Missing taxable days are taken as the full year, so the factor stays 1.0; the default is
        // added to params with a warning.
        if (tagepflichtigParam == null) {
            addWarning(result, new MissingDataWarning(this.getClass().getName() + ".stateWealthTax",
                "std.missing.taxable.days.count", getLocale()));
            tagepflichtigParam = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, tageimJahr);
            params.add(tagepflichtigParam);
        }
        // Only fewer days than the year lower the factor; equal or larger counts keep 1.0.
        // Example: 146 of 365 days gives 0.4.
        if (tagepflichtigParam.getValue().intValue() < tageimJahr) {
            faktorTage = tagepflichtigParam.getValue().doubleValue() / tageimJahr;
        }
        
        return faktorTage;
    }

    /**
     * Berechnet die Gemeinde-Einkommenssteuer aus kapitalisierten Vorsorgeleistungen.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateCapitalizedMunicipalIncomeTax(
            ITaxRates rates,
            IParameters params,
            MethodResult<IGemeindesteuerKalkulation> result,
            double capitalizedIncomeTax,
            MunicipalCalculationInput municipalData) {
        
        // Get commune split parameter
        GemeindeSplitParameter vGemeindeSplitParam = (GemeindeSplitParameter)params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        // Without the income split parameter, an error is added and nothing is computed.
        if (vGemeindeSplitParam == null) {
            addError(result, new MissingDataWarning(this.getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return result;
        }
        
        IGemeindeSplit splitting = vGemeindeSplitParam.getValue();

        // Calculate base income tax on the capitalized benefit
        MethodResult<ISteuerKalkulation> taxCalc = new MethodResult<ISteuerKalkulation>();
        taxCalc.setResult(new SteuerKalkulation());
        double einkommenssteuerBasis = 0.0;
        try {
            // The capitalized base adds its warnings straight to result's warnings. taxCalc only
            // gives the failure branch a warnings collection to copy.
            einkommenssteuerBasis = calculateCapitalizedBaseIncomeTax(rates, params, capitalizedIncomeTax, result.getWarnings());
        } catch (TaxCalculationException e) {
            result.getWarnings().add(taxCalc.getWarnings());
            setStatusError(result);
            return result;
        }

        // Check if commune exists
        IModuleData moduleGE = rates.getModuleData(Module.GE);
        boolean erreur = false;
        // As in the other municipal paths, every commune id must exist before any part is added.
        for (IGemeindeSplit.ITeil verteilungGemeinde : splitting.getTeilen()) {
            int vGemeindeID = verteilungGemeinde.getGemeindeId();
            if (moduleGE.getVGemeinden().getVGemeinde(vGemeindeID) == null) {
                addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge",
                    "tax.community.not.exists", getLocale(), Integer.valueOf(vGemeindeID)));
                erreur = true;
            }
        }
        if (erreur) {
            setStatusError(result);
            return result;
        }

        // The first commune receives the Gemeinde_NP share, the rest is split among all communes
        int gemeindeId = splitting.getTeilen().get(0).getGemeindeId();
        try {
            IVGemeinde verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
            double steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * getCentimeFactor();
            
            // Worked example: a base of 3000.00 with a Gemeinde_NP of 20 gives a first share of
            // 600.00 and leaves 2400.00. A Centimes_Add of 45 then taxes the first share at 0.45,
            // giving 270.00.
            double einkommenssteuerSplittBetrag = Round.round05(einkommenssteuerBasis * steuersatz);
            double einkommenssteuerBasisBetrag = Round.round05(einkommenssteuerBasis - einkommenssteuerSplittBetrag);
            steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
            double steuerbetrag = Round.round05(einkommenssteuerSplittBetrag * steuersatz);
            
            // Add tax detail
            GemeindesteuerKalkulationTeil gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                    gemeindeId, einkommenssteuerSplittBetrag, steuersatz, steuerbetrag);
            // This first-commune part is always added before the branch, so a single commune ends
            // up with two parts and the first commune of a multi-commune split appears again in
            // the loop.
            getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);

            // With one commune, the remainder is also taxed at its Centimes_Add rate. Continuing
            // the example, 2400.00 at 0.45 gives 1080.00.
            if (splitting.getTeilen().size() == 1) {
                steuerbetrag = Round.round05(einkommenssteuerBasisBetrag * steuersatz);
                gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                        gemeindeId, einkommenssteuerBasisBetrag, steuersatz, steuerbetrag);
                getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
            } else {
                // Multiple communes
                for (int i = 0; i < splitting.getTeilen().size(); i++) {
                    IGemeindeSplit.ITeil verteilungGemeinde = splitting.getTeilen().get(i);
                    gemeindeId = verteilungGemeinde.getGemeindeId();
                    double verteilung = verteilungGemeinde.getTeil();
                    verteilungsGemeinde = moduleGE.getVGemeinden().getVGemeinde(gemeindeId);
                    steuersatz = verteilungsGemeinde.getSteuerfuss(SteuerfussTyp.Centimes_Add) * getCentimeFactor();
                    einkommenssteuerSplittBetrag = Round.round05(einkommenssteuerBasisBetrag * verteilung);
                    steuerbetrag = Round.round05(einkommenssteuerSplittBetrag * steuersatz);
                    gemeindesteuerKalkulationTeil = new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,
                            gemeindeId, einkommenssteuerSplittBetrag, steuersatz, steuerbetrag);
                    getGemeindesteuerKalkulation(result).addTeil(gemeindesteuerKalkulationTeil);
                }
            }
        } catch (Exception e) {
            addError(result, new CalculationErrorWarning(this.getClass().getName() + ".einkommenssteuerGemeinde",
                "local.income.tax.calculation.error", getLocale(), e.getMessage()));
            return result;
        }
        // The total over all parts, including the first commune's share, is written as
        // EinkommenssteuerGemeinde.
        params.add(new AmountParameter(Gp.EinkommenssteuerGemeinde, result.getResult().getTotalSteuerBetrag()));

        return result;
    }

    /**
     * Berechnet die Einfache Kantons-Einkommenssteuer aus kapitalisierten Vorsorgeleistungen
     * (ein Fünftel des Tarifsatzes).
     */
    private double calculateCapitalizedBaseIncomeTax(
            ITaxRates rates,
            IParameters params,
            double kapitalisierungausVorsorgeBetrag,
            WarningsCollection warnings) throws TaxCalculationException {
        
        // The service only chooses the income tariff; the splitting type comes from a new
        // StateTaxCalculator that uses the warnings passed in.
        TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());

        // Both variables hold the same amount rounded by roundResultToFiveCents. One feeds the
        // tariff lookup, the other is taxed at the reduced rate.
        double kapitalisierungausVorsorgeBetragRundung = roundResultToFiveCents(kapitalisierungausVorsorgeBetrag);
        kapitalisierungausVorsorgeBetrag = roundResultToFiveCents(kapitalisierungausVorsorgeBetrag);

        double einkommensSplitting = 1.0;
        StateTaxCalculator stateTaxCalc = new StateTaxCalculator(getTaxDataProvider(), getLocale());
        boolean mariedState = (stateTaxCalc.getTarifSplittingType(params, warnings)
                == TarifSplittingType.Verheiratete);
        if (mariedState) {
            einkommensSplitting = rates.getEinkommenSplittingSatz(Module.GE,
                stateTaxCalc.getTarifSplittingType(params, warnings));
        }
        // As in the regular income base, only Verheiratete divides the amount by the GE splitting
        // rate before the tariff lookup.
        double tarifBetrag = roundResultToFiveCents(kapitalisierungausVorsorgeBetragRundung / einkommensSplitting);
        
        // A zero or negative amount returns 0.0 with no warning and no tariff lookup.
        if (tarifBetrag <= 0.0) {
            return 0.0;
        }
        
        double tarifSteuersatz = 0.0;
        double tarifSteuerBetrag = 0.0;

        Tarif tarif = service.getIncomeTaxTariff(params, warnings);

        ITarif tarifKanton = rates.getModuleData(Module.GE).getTarif(tarif);
        // The warning is added to the caller's collection before the throw. The municipal caller
        // then only sets its error status.
        if (tarifKanton == null) {
            warnings.add(new MissingDataWarning(this.getClass().getName() + ".kapitalisierungausVorsorgeBasis",
                "std.taxrates.missing.kantonal.tarif", getLocale(),
                tarif.toString(), Module.GE.toString()));
            throw new TaxCalculationException("Error calculating base state income tax");
        }
        tarifSteuerBetrag = tarifKanton.getSteuerbetrag(tarifBetrag);
        
        tarifSteuersatz = tarifSteuerBetrag / tarifBetrag;
        
        // Capitalized benefits are taxed at one fifth of the average tariff rate. Example: 200000
        // whose tariff yields 15000 gives a rate of 0.075, then 0.015, so the tax is 3000.00.
        double satzFaktor = tarifSteuersatz / 5.0;
        double steuerBetrag = kapitalisierungausVorsorgeBetrag * satzFaktor;
        steuerBetrag = roundTaxToFiveCents(steuerBetrag);

        return steuerBetrag;
    }
}
