/*
 * Calculates the state income tax, the municipal income tax and a municipal tax on a given
 * rate-determining amount, each by appending calculation rows to a MethodResult and reading inputs
 * from IParameters. The state and municipal income paths share one pattern: subtract gambling
 * winnings, reduce income for qualifying participations, look a tariff rate up on income deflated
 * by an index, apply that rate to the undeflated rate-determining income, then subtract a family
 * relief scaled by the ratio of taxable to rate-determining income. The state path also adds a
 * child deduction and a minimum-tax top-up, and it writes the simple tax and the multiplier-scaled
 * tax back into the parameters. The municipal paths take the index and multiplier from the first
 * municipality of the income split, and getMunicipalTaxRate exposes that same pair as a
 * ThresholdRate.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Errors and warnings from expected failures are recorded in the supplied result objects, and each
 * method that takes a result returns that same object. The helpers it calls without a qualifier,
 * such as addError, addWarning and getStateCalculation, come from TaxCalculatorBase.
 */
public class IncomeTaxCalculator extends TaxCalculatorBase {

    /**
     * Used only by getMunicipalTaxRate, which logs its failures and returns null instead of
     * reporting them through a result.
     */
    private static final Logger logger = Logger.getLogger(IncomeTaxCalculator.class.getName());

    public IncomeTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Resolves the tax year from the parameters, loads that year's rates and delegates to
     * computeStateIncomeTax.
     */
    public IMethodResult<ISteuerKalkulation> calculateStateIncomeTax(IParameters parameters, MethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {
        int taxYear;
        try {
            taxYear = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            // The missing parameter's name is reported, and the method returns before any tax data
            // is loaded or any row is added.
            addError(result, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        ITaxRates taxData = getTaxDataProvider().getTaxData(taxYear);

        return computeStateIncomeTax(taxData, parameters, result, stateTaxCalculator);
    }

    /**
     * Builds the state income tax rows in a fixed order: participation reductions, the tariff row,
     * the family relief, the child deduction and a minimum-tax top-up. The relief and the later
     * steps read result.getResult().getTotalSteuerBetrag() at the point where they run, so
     * reordering the steps changes the amounts. On success the simple tax is stored under
     * EinfacheEinkommenssteuerStaat and the multiplier-scaled tax under EinkommenssteuerStaat.
     */
    public IMethodResult<ISteuerKalkulation> computeStateIncomeTax(ITaxRates taxData, IParameters parameters, MethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {

        // Created on each call; it supplies the income tariff and the weighted child count below.
        TaxCalculationService taxCalculationService = new TaxCalculationService(getTaxDataProvider(), getLocale());

        // Precondition: both income parameters must be present, because the returned parameter is
        // dereferenced without the null check used for the optional parameters below.
        double tmpSteuerbaresEinkommen = ((AmountParameter) parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class)).getValue();

        double tmpSatzbestimmendesEinkommen = ((AmountParameter) parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class)).getValue();

        // Optional: only a positive amount is subtracted, and it is taken off both the taxable and
        // the rate-determining income.
        AmountParameter spielgewinnbetragParameter = (AmountParameter) parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
        if (spielgewinnbetragParameter != null) {
            // Spielgewinne werden vom Einkommen abgezogen.
            double spielGewinn = spielgewinnbetragParameter.getValue();
            if (spielGewinn > 0) {
                tmpSteuerbaresEinkommen -= spielGewinn;
                tmpSatzbestimmendesEinkommen -= spielGewinn;
            }
        }

        QualBeteiligungenParameter qualifizierteBeteiligungenList = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);

        // Stays 0 when the parameter is absent, which skips both participation loops.
        int qualifizierteBeteiligungenCount = 0;
        if (qualifizierteBeteiligungenList != null) {
            qualifizierteBeteiligungenCount = qualifizierteBeteiligungenList.getValue().size();
        }

        // The participation rules are taken from Module.VS for the state path and the municipal
        // paths alike.
        IDividendenprivileg beteiligungsRegeln = taxData.getModuleData(Module.VS).getBeteiligungsRegeln();

        // When the rules do not support participation income, nothing is summed and no reduction
        // is made, so the calculation proceeds on the full incomes.
        final boolean getEinkommenAsDouble = beteiligungsRegeln.isUnterstuetztEinkommen();

        // Sum of the income from participations that DividendPrivilegeRules accepts; it becomes
        // the cap for the per-participation bases below.
        double totalQualifizierteBeteiligungsEinkommen = 0;

        if (getEinkommenAsDouble) {

            if (qualifizierteBeteiligungenCount > 0 && qualifizierteBeteiligungenList != null) {
                for (IQualBeteiligung qualBeteiligung : qualifizierteBeteiligungenList.getValue()) {
                    final boolean qualBeteiligungZustaendigkeit = DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsRegeln);
                    if (qualBeteiligungZustaendigkeit) {
                        totalQualifizierteBeteiligungsEinkommen += qualBeteiligung.getEinkommenBetrag();
                    }
                }
            }
        }

        // Under this procedure the qualifying income may not exceed the taxable income. For
        // example, taxable 40,000 against 50,000 qualifying gives a warning and caps the total at
        // 40,000.
        if (beteiligungsRegeln.isTeilSatzVerfahren()) {
            if (tmpSteuerbaresEinkommen < totalQualifizierteBeteiligungsEinkommen) {
                addWarning(result, new BeteiligungLimitWarning(getClass().getName() + ".stateIncomeTax", "std.too.much.beteiligungs", getLocale(), tmpSteuerbaresEinkommen, totalQualifizierteBeteiligungsEinkommen));
                totalQualifizierteBeteiligungsEinkommen = tmpSteuerbaresEinkommen;
            }
        }

        //Reduktion für qualifizi Beteiligungsdaten Code wird für jede qualifizierte Beteiligung angelegt.
        double totalBeteiligungsReduktion = 0;

        if (getEinkommenAsDouble) {
            if (qualifizierteBeteiligungenCount > 0 && qualifizierteBeteiligungenList != null) {
                if (totalQualifizierteBeteiligungsEinkommen > 0) {
                    double totalBeteiligungsKurst = 0;
                    for (IQualBeteiligung qualBeteiligung : qualifizierteBeteiligungenList.getValue()) {
                        // The same qualification test as in the summing loop, so both loops see
                        // the same set of participations.
                        final boolean qualBeteiligungZustaendigkeit = DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsRegeln);
                        if (qualBeteiligungZustaendigkeit) {
                            // Each basis is limited to what remains of the capped total. With a
                            // cap of 40,000 and incomes of 30,000 and 20,000, the bases are 30,000
                            // and then 10,000.
                            double beteiligungsKurst = Math.min(totalQualifizierteBeteiligungsEinkommen - totalBeteiligungsKurst, qualBeteiligung.getEinkommenBetrag());
                            totalBeteiligungsKurst += beteiligungsKurst;
                            double beteiligungReductionbasis = beteiligungsKurst;

                            double beteiligungReductionsatz = DividendPrivilegeRules.getIncomeReducedRate(qualBeteiligung, beteiligungsRegeln, Module.VS, taxData.getSteuerjahr());

                            double reduktion = Round.round05(beteiligungReductionbasis * beteiligungReductionsatz);

                            // The income reduction is the basis minus the basis times the rate. A
                            // basis of 10,000 at rate 0.6 gives reduktion 6,000 and lowers income
                            // by 4,000.
                            double totalBetrag = beteiligungReductionbasis - reduktion;

                            // Each participation's amount is rounded before it is added, so the
                            // total is a sum of rounded amounts.
                            totalBeteiligungsReduktion += Round.round05(totalBetrag);

                            // Each qualifying participation also gets its own row with the
                            // negative reduction, and 0 in the two slots that the tariff row below
                            // fills with a rate and a tax.
                            getStateCalculation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -Round.round05(totalBetrag), 0, 0));
                        }

                    }
                }
            }
        }

        // The reduced incomes are floored at zero before rounding, so a reduction larger than the
        // income yields a base of 0 rather than a negative one.
        double steuerbareElemente0 = Round.roundToScale(Math.max(0, tmpSteuerbaresEinkommen - totalBeteiligungsReduktion), -2);

        double vsSatzEinkommen0 = Round.roundToScale(Math.max(0, tmpSatzbestimmendesEinkommen - totalBeteiligungsReduktion), -2);

             
        // Ratio of taxable to rate-determining income, used to scale the relief and the child
        // deduction; for example 60,000 / 80,000 = 0.75. It stays 1.0 when the rate-determining
        // income is 0, which avoids a division by zero.
        double correctedSteueransatz_Neu=1.0;

        if (vsSatzEinkommen0 != 0) {
            correctedSteueransatz_Neu = (steuerbareElemente0/vsSatzEinkommen0);
        }        

        //Erleichterungen
        double staatlicheSteuerErleichterung = 0.0;
        
        int kantonaleEinkommenssteuerIndex = taxData.getVSParameters().getVSEinkommenIndex();

        // The deflated income only selects the tariff rate; that rate is then applied to the
        // undeflated income.
        double deflatedVSEinkommen = deflateByTaxFactor(vsSatzEinkommen0, kantonaleEinkommenssteuerIndex);
        
         // Wenn tarif=0, ignorieren. Keine Steuern wird gesetzt.
        if (deflatedVSEinkommen >  0) {

        // Everything up to the tariff row runs only for a positive deflated income, so a zero
        // income produces no tariff row and no family relief.
        double steuerbareElement1 = 0.0;
        double steuerbareVsElement1 = 0.0;

        Object correctedTarif = null;

         // Tarif bestimmen
        Tarif tarif=null;
        // Without a tariff the method stops. It records an error and stores the current total as
        // EinkommenssteuerStaat, leaves EinfacheEinkommenssteuerStaat unset, and skips the relief,
        // the child deduction and the minimum tax.
        try {
             tarif = taxCalculationService.getIncomeTaxTariff(parameters, result.getWarnings());
        } catch (TaxCalculationException e) {
            //calculation without tarif is not possible, so an error must be added to the result
            addError(result, new CalculationErrorWarning(getClass().getName() + ".stateIncomeTax", "std.error.calculating.tariff",getLocale()));   
            parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, (result.getResult().getTotalSteuerBetrag())));
            return result;           
        }


        // When no tariff data exists for the chosen tariff, steuerbareElement1 stays 0 and the
        // tariff row carries a zero rate.
        ITarif iTarif = taxData.getModuleData(Module.VS).getTarif(tarif);
        if (iTarif != null) {
            // The looked-up value is divided by 100, rounded to six decimals and applied to the
            // full rate-determining income. For example, 5 at 80,000 gives 0.05 and 4,000.
            double tmpSatz = iTarif.getSatz(deflatedVSEinkommen);
            double vsSatz = Round.roundToScale(tmpSatz / 100, 6);
            steuerbareElement1 += (vsSatzEinkommen0 * vsSatz);

        }

        //Verheiratete Tarif Kalculation mit splitting beim State Teil
        TarifSplittingType type = stateTaxCalculator.getTarifSplittingType(parameters, result.getWarnings());
        // Splitting applies to married taxpayers and, for any other type, whenever a half-family
        // deduction with a positive child count is present.
        if (type == TarifSplittingType.Verheiratete || hasHalfFamilyDeduction(parameters)) {
            // Split tarif Steuerbetrag. Ohne rounding
            double splitBetrag = steuerbareElement1
                    * taxData.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
            // The splitting share of the tariff tax is the candidate relief before it is clamped
            // by the family minimum and maximum.
            double splitBetrag05Round = Round.round05(splitBetrag);

            //Erleichterungen 
            double kantonaleEinkommenssteuerIndexFamilienAbzugMin = taxData.getVSParameters().getVSFamilienAbzugMin();
            double kantonaleEinkommenssteuerIndexFamilienAbzugMax = taxData.getVSParameters().getVSFamilienReduktionMax();

            // Both bounds are halved for non-married cases, and for married cases where the parent
            // factor equals twice the half-family child count; for example, 1.5 children with
            // factor 3 halves them.
            if (type != TarifSplittingType.Verheiratete || isParentFactorMatchingChildren(parameters)) {
                kantonaleEinkommenssteuerIndexFamilienAbzugMin = kantonaleEinkommenssteuerIndexFamilienAbzugMin * 0.5;
                kantonaleEinkommenssteuerIndexFamilienAbzugMax = kantonaleEinkommenssteuerIndexFamilienAbzugMax * 0.5;
            }

            // Clamps the relief into the range from min to max. With min 500 and max 1,000, a
            // split of 700 gives 700, 300 gives 500 and 1,500 gives 1,000, so the minimum applies
            // even when the split is smaller.
            staatlicheSteuerErleichterung = Math.max(kantonaleEinkommenssteuerIndexFamilienAbzugMin,
                    Math.min(kantonaleEinkommenssteuerIndexFamilienAbzugMax, splitBetrag05Round));



        }

        //Round Zwischen resultat Mit Ursprüngliche Satzbestimmendes Einkommens und diese geteilt mit normale Steuer Rechnung 
 
        double zwischenSatz10 = Round.trimPercent(steuerbareElement1 / vsSatzEinkommen0);
        // The effective rate is the tariff tax divided by the rate-determining income, passed
        // through Round.trimPercent, and applied to the taxable income. For example, 4,000 /
        // 80,000 = 0.05, and 0.05 on 60,000 taxable gives 3,000 before rounding. The divisor is
        // non-zero here because a positive deflated income requires a positive rate-determining
        // income.
        double zwischenResultat10 = Round.round05(steuerbareElemente0 * zwischenSatz10);

        getStateCalculation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, steuerbareElemente0, zwischenSatz10, zwischenResultat10));

        }
        
        //Erleichterung anteilig zum steuerbaren Einkommen
        if (staatlicheSteuerErleichterung > 0.0) {

        // The relief is scaled by the income ratio and booked against the total at this point. For
        // example, relief 700 at ratio 0.75 becomes 525, and against a total tax of 3,000 the row
        // shows a rate of 0.175.
        double tmpTotalSteuer = result.getResult().getTotalSteuerBetrag();

        double satzErleichterungFaktor = staatlicheSteuerErleichterung * correctedSteueransatz_Neu;
        satzErleichterungFaktor = Round.round05(satzErleichterungFaktor);

        double zwischenSatz = 0;
        // With a zero total the row keeps a rate of 0 instead of dividing by zero.
        if (tmpTotalSteuer != 0) {
            zwischenSatz = Round.trimPercent(satzErleichterungFaktor / tmpTotalSteuer);
        }

        getStateCalculation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung,
                -tmpTotalSteuer,
                zwischenSatz,
                -satzErleichterungFaktor));

        }
        
        //Kinderabzug

        double anzahlKindeSteuerRechnung = 0;

        // A failure here is only a warning. The count stays 0 and the child deduction is skipped,
        // whereas a tariff failure ends the calculation.
        try {
            anzahlKindeSteuerRechnung = taxCalculationService.getWeightedChildrenCount(parameters, result.getWarnings());
        } catch (TaxCalculationException e) {
            addWarning(result, new CalculationErrorWarning(getClass().getName() + ".stateIncomeTax","std.error.calculating.weighted.children.count",getLocale()));
        }

        if (anzahlKindeSteuerRechnung > 0) {

            // The ratio is capped at 1, so the per-child amount is never raised. For example, a
            // deduction of 300 at ratio 0.75 gives 225 per child, and 1.5 weighted children give
            // 337.5 before Round.round05.
            double tmpSatzFaktor = Math.min(1, correctedSteueransatz_Neu);

            double kinderAbzug = taxData.getVSParameters().getVSKinderAbzug();

            double kinderAbzugFaktor = Round.roundToScale(kinderAbzug * tmpSatzFaktor, 2);

            double totalKinderAbzug = kinderAbzugFaktor * anzahlKindeSteuerRechnung;

            double totalKinderAbzugRound = Round.round05(totalKinderAbzug);

            // The row stores the negative per-child amount as its base and the weighted count as
            // its rate.
            getStateCalculation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, -kinderAbzugFaktor, anzahlKindeSteuerRechnung, -totalKinderAbzugRound));

        }

        //minimale Steuern
        double minimaleSteuern = taxData.getVSParameters().getVSMinimalEinkommenssteuer();

        // Runs after every deduction, so the top-up lifts the final simple tax to the minimum even
        // when no tariff row was written. For example, a minimum of 50 and a total of 30 add a row
        // of 20 at rate 1.
        double totalSteuernVor = result.getResult().getTotalSteuerBetrag();

        if (totalSteuernVor < minimaleSteuern) {
            double betragZuKompensieren = minimaleSteuern - totalSteuernVor;

            getStateCalculation(result).addTeil(new SteuerKalkulationTeil(Cpid.MinimalStaatsEinkommenssteuer, betragZuKompensieren, 1, betragZuKompensieren));
        }

        // The simple tax must be stored after the minimum top-up, because the multiplier step
        // below reads the same total.
        parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, (result.getResult().getTotalSteuerBetrag())));

        //Umrechnung zwieschen einfache Steuern mit steuern mit steuerfaktor/.
        try {
            // The simple tax is multiplied by the cantonal multiplier and rounded by the state
            // calculator's rule for Module.VS; for example, 3,000 at 1.2 gives 3,600 before
            // rounding. A missing multiplier adds an error after the simple tax has already been
            // stored.
            double Steuerfuss = stateTaxCalculator.getKantonalSteuerfuss(parameters, result.getWarnings());
            double steuerResult = stateTaxCalculator.roundTaxAmount((result.getResult().getTotalSteuerBetrag()) * Steuerfuss, Module.VS);
            parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, steuerResult));
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".stateIncomeTax", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }


        return result;
    }

    /**
     * Combines the simple state income and wealth calculations of the given StateTaxCalculator
     * into one result. The warnings of each are copied, their rows are appended in that order, and
     * the total is stored as Staatssteuer. If either calculation fails, the result is passed to
     * propagateFailure and returned at once, so income rows already appended remain when only the
     * wealth step fails.
     */
    public IMethodResult<ISteuerKalkulation> mergeStateTaxResults(IParameters parameters, IMethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {
        IMethodResult einfachClac = stateTaxCalculator.einfacheEinkommenssteuerStaat(parameters);
        result.getWarnings().add(einfachClac.getWarnings());
        if (!einfachClac.isSucceeded()) {
            propagateFailure(result);
            return result;
        }
        // The rows are copied one by one, so the merged result carries the same detail lines as
        // the income calculation.
        for (ISteuerKalkulationTeil teil : ((ISteuerKalkulation) einfachClac.getResult()).getKalkulationsDetails()) {
            getStateCalculation(result).addTeil(teil);
        }

        // Calculate Kapital - simple Wealtcalc
        IMethodResult kapitalClac = stateTaxCalculator.einfacheVermoegenssteuerStaat(parameters);
        result.getWarnings().add(kapitalClac.getWarnings());
        if (!kapitalClac.isSucceeded()) {
            propagateFailure(result);
            return result;
        }

        for (ISteuerKalkulationTeil teil : ((ISteuerKalkulation) kapitalClac.getResult()).getKalkulationsDetails()) {
            getStateCalculation(result).addTeil(teil);
        }

        // Stored only after both parts succeed, so Staatssteuer is not written whenever this
        // method returns early.
        parameters.add(new AmountParameter(Gp.Staatssteuer, result.getResult().getTotalSteuerBetrag()));
        return result;
    }

    /**
     * Computes the municipal income tax for the first municipality of the income split. It follows
     * the state path up to the tariff row, but uses the municipality's index and multiplier and
     * the fixed municipal tariff, and it adds no per-participation rows, child deduction or
     * minimum tax. A missing split parameter, or a failure while reading the municipality's data,
     * records an error and returns with no rows added.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateMunicipalIncomeTax(ITaxRates taxData, IParameters parameters, MethodResult<IGemeindesteuerKalkulation> result, MunicipalCalculationInput municipalCalculationInput) {

        // benötigte Variablen bestimmen:
        double tmpSteuerbaresEinkommen = checkAmount(((AmountParameter) parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class)).getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, parameters, result.getWarnings());
        // Unlike the state path, both incomes go through checkAmount together with the result's
        // warning list.
        double tmpSatzbestimmendesEinkommen = checkAmount(((AmountParameter) parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class)).getValue(), getClass().getName(), Gp.SatzbestimmendesEinkommenStaat, parameters, result.getWarnings());

        AmountParameter spielgewinnbetragParameter = (AmountParameter) parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
        if (spielgewinnbetragParameter != null) {
            // Spielgewinne werden vom Einkommen abgezogen.
            double spielGewinn = spielgewinnbetragParameter.getValue();
            if (spielGewinn > 0) {
                tmpSteuerbaresEinkommen -= spielGewinn;
                tmpSatzbestimmendesEinkommen -= spielGewinn;
            }
        }

        QualBeteiligungenParameter qualifizierteBeteiligungenList = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        int qualifizierteBeteiligungenCount = 0;
        if (qualifizierteBeteiligungenList != null) {
            qualifizierteBeteiligungenCount = qualifizierteBeteiligungenList.getValue().size();
        }

        IDividendenprivileg beteiligungsRegeln = taxData.getModuleData(Module.VS).getBeteiligungsRegeln();
        // gucken ob im aktuellem Gesetzt soll einkommen unteszutut oder nicht
        final boolean getEinkommenAsDouble = beteiligungsRegeln.isUnterstuetztEinkommen();

        double totalQualifizierteBeteiligungsEinkommen = 0;

        if (getEinkommenAsDouble) {
            if (qualifizierteBeteiligungenCount > 0 && qualifizierteBeteiligungenList != null) {
                for (IQualBeteiligung qualBeteiligung : qualifizierteBeteiligungenList.getValue()) {
                    final boolean qualBeteiligungZustaendigkeit = DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsRegeln);
                    if (qualBeteiligungZustaendigkeit) {
                        totalQualifizierteBeteiligungsEinkommen += qualBeteiligung.getEinkommenBetrag();
                    }
                }
            }
        }

        if (beteiligungsRegeln.isTeilSatzVerfahren()) {
            if (tmpSteuerbaresEinkommen < totalQualifizierteBeteiligungsEinkommen) {
                addWarning(result, new BeteiligungLimitWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.too.much.beteiligungs", getLocale(), tmpSteuerbaresEinkommen, totalQualifizierteBeteiligungsEinkommen));
                totalQualifizierteBeteiligungsEinkommen = tmpSteuerbaresEinkommen;
            }
        }

        double totalBeteiligungsReduktion = 0;

        if (getEinkommenAsDouble) {
            if (qualifizierteBeteiligungenCount > 0 && qualifizierteBeteiligungenList != null) {
                if (totalQualifizierteBeteiligungsEinkommen > 0) {

                    double totalBeteiligungsKurst = 0;
                    for (IQualBeteiligung qualBeteiligung : qualifizierteBeteiligungenList.getValue()) {
                        final boolean qualBeteiligungZustaendigkeit = DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsRegeln);
                        if (qualBeteiligungZustaendigkeit) {
                            // Math.max keeps each basis at zero or above even if the remaining cap
                            // has turned negative.
                            double beteiligungsKurst = Math.max(0, Math.min(totalQualifizierteBeteiligungsEinkommen - totalBeteiligungsKurst, qualBeteiligung.getEinkommenBetrag()));
                            totalBeteiligungsKurst += beteiligungsKurst;
                            double beteiligungReductionbasis = beteiligungsKurst;
                            double beteiligungReductionsatz = DividendPrivilegeRules.getIncomeReducedRate(qualBeteiligung, beteiligungsRegeln, Module.VS, taxData.getSteuerjahr());
                            double reduktion = Round.round05(beteiligungReductionbasis * beteiligungReductionsatz);

                            //direkt die Reduktions einkommenssteuer teil ausrechnen.
                            double totalBetrag = (beteiligungReductionbasis - reduktion);

                            // Only the total is kept; no row is added per participation, unlike
                            // the state path.
                            totalBeteiligungsReduktion += Round.round05(totalBetrag);

                        }

                    }
                }
            } 
        }

        //Totalbasis =steuerbare gemeindesteuer
        double steuerbareElemente0 = tmpSteuerbaresEinkommen - totalBeteiligungsReduktion;

        //Tarif = satzbestimmendes Einkommen 0
        double vsSatzEinkommen0 = tmpSatzbestimmendesEinkommen - totalBeteiligungsReduktion;

        // Das Steuerbese Einkommen runden -> Einfache steuer besteht.
        steuerbareElemente0 = Math.max(0, steuerbareElemente0);
        vsSatzEinkommen0 = Math.max(0, vsSatzEinkommen0);
        steuerbareElemente0 = Round.roundToScale(steuerbareElemente0, -2);
        vsSatzEinkommen0 = Round.roundToScale(vsSatzEinkommen0, -2);

        //Glatteinkommen für der Tarift Rechnung
        double vsSatzEinkommenGlatteinkommen0 = vsSatzEinkommen0;

        // Erstelle die correctedSteueransatz_Neu vom ursprünglichen satzbestimmenen einkommen mit qualifizierte Beteiligung.
        double correctedSteueransatz_Neu = 1.0;

        if (vsSatzEinkommen0 != 0) {
            correctedSteueransatz_Neu = (steuerbareElemente0 / vsSatzEinkommen0);
        }

        // Erleichterungen mit tiefe einkommen verfahren saatz faktor
        double staatlicheSteuerErleichterung = 0.0;

        // The split parameter is mandatory here, and only its first part (index 0) is used to find
        // the municipality.
        GemeindeSplitParameter gemeindeSplitParameter = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (gemeindeSplitParameter == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".einkommenssteuerGemeinde", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return result;
        }
        IGemeindeSplit.ITeil gemeindeTeil = gemeindeSplitParameter.getValue().getTeil(0);
        IVGemeinde vGemeinde = taxData.getModuleData(Module.VS).getVGemeinden().getVGemeinde(gemeindeTeil.getGemeindeId());

        double kantonaleSteuerFuss;
        double deflatedVSEinkommen;
        // Any exception in this block, including one raised by a null municipality from the
        // lookup, ends the calculation with an error that carries the exception message.
        try {
            // Get factor to deflate by from the Gemeinde
            int kantonaleEinkommenssteuerIndex = Double.valueOf(vGemeinde.getSteuerfuss(SteuerfussTyp.Index)).intValue();

            //Steuerfuss der Gemeinde
            kantonaleSteuerFuss = vGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);

            // Aufwandbesteuerung: fester Index und Steuerfuss
            BooleanParameter expenditureTaxationParameter = (BooleanParameter) parameters.get(Gp.ExpenditureTaxation, BooleanParameter.class);

            // With expenditure taxation switched on, the municipality's values are replaced by a
            // fixed index of 120 and a multiplier of 1.30, the same pair that getMunicipalTaxRate
            // applies.
            if (expenditureTaxationParameter != null) {
                if (expenditureTaxationParameter.getValue()) {
                    kantonaleEinkommenssteuerIndex = 120;
                    kantonaleSteuerFuss = 1.30;
                }
            }

            deflatedVSEinkommen = deflateByTaxFactor(vsSatzEinkommenGlatteinkommen0, kantonaleEinkommenssteuerIndex);
        } catch (Exception e) {
            addError(result, new CalculationErrorWarning(getClass().getName() + ".einkommenssteuerGemeinde", "local.income.tax.calculation.error", getLocale(), e.getMessage()));
            return result;
        }

       
    
        //Wenn tarif = 0, ignorieren. Es wird keine gemeinde Einkommensteuer gesetzt
        if(deflatedVSEinkommen>0){
            
        // The tariff step and the family relief run only for a positive deflated income. The
        // tariff is always Gemeinde_VS, and its rate is multiplied by both the undeflated income
        // and the municipal multiplier; for example, 5 at 80,000 with multiplier 1.1 gives 4,400.
        double steuerbareElement1 = 0.0;
        ITarif iTarif = null;
        // setting basis hard code for tarifrechnungen
        iTarif = taxData.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);

        if (iTarif != null) {
            double tmpSatz = iTarif.getSatz(deflatedVSEinkommen);
            double vsSatz = Round.roundToScale(tmpSatz / 100, 6);
            steuerbareElement1 += (vsSatzEinkommenGlatteinkommen0 * vsSatz  * kantonaleSteuerFuss);
        }

         
            // Splitting bei Verheirateten bzw. Halbfamilienabzug
            StateTaxCalculator tmpStateTaxCalculator = new StateTaxCalculator(getTaxDataProvider(), getLocale());
            // The splitting type comes from StateTaxCalculator.getTarifSplittingType, as in the
            // state path, through an instance created here.
            TarifSplittingType gemeindeSplittingtype = tmpStateTaxCalculator.getTarifSplittingType(parameters, result.getWarnings());
            
            if (gemeindeSplittingtype == TarifSplittingType.Verheiratete  || hasHalfFamilyDeduction(parameters)) {

                // Split tarif Steuerbetrag. Ohne rounding
                double splitBetrag = steuerbareElement1 * taxData.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
                double splitBetrag05Round = Round.round05(splitBetrag);

                //Erleichterungen 
                double kantonaleEinkommenssteuerIndexFamilienAbzugMin = taxData.getVSParameters().getVSFamilienAbzugMin();
                double kantonaleEinkommenssteuerIndexFamilienAbzugMax = taxData.getVSParameters().getVSFamilienReduktionMax();

                //Ein Elternteil 50% von  FamilienAbzug und FamilienReduktion  Max
                if (gemeindeSplittingtype != TarifSplittingType.Verheiratete || isParentFactorMatchingChildren(parameters)) {

                    kantonaleEinkommenssteuerIndexFamilienAbzugMin = kantonaleEinkommenssteuerIndexFamilienAbzugMin * 0.5;
                    kantonaleEinkommenssteuerIndexFamilienAbzugMax = kantonaleEinkommenssteuerIndexFamilienAbzugMax * 0.5;
                }

                staatlicheSteuerErleichterung = Math.max(kantonaleEinkommenssteuerIndexFamilienAbzugMin, Math.min(kantonaleEinkommenssteuerIndexFamilienAbzugMax, splitBetrag05Round));
               
            }

            //Round Zwischen resultat Ursprüngliche Satzbestimmendes Einkommens und diese geteilt mit normale Steuer Rechnung 
            double zwischenSatz10 = 0;
            double zwischenResultat10 = 0;

            // Unlike the state path, the rate is not trimmed. The divisor is positive because the
            // deflated income is positive.
            zwischenSatz10 = steuerbareElement1 / vsSatzEinkommenGlatteinkommen0;
            zwischenResultat10 = Round.round05(steuerbareElemente0 * zwischenSatz10 );
            // The municipal row also carries the municipality id of the first split part.
            getMunicipalCalculation(result).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,gemeindeTeil.getGemeindeId(), steuerbareElemente0, zwischenSatz10, zwischenResultat10));

          }
         

        //Erlechterung Rechnung
        if (staatlicheSteuerErleichterung > 0.0) {

            // The relief is scaled by the income ratio and then capped at the current total. For
            // example, a scaled relief of 500 against a total of 300 is cut to 300, and the row's
            // rate becomes 1.
            double tmpTotalSteuer = result.getResult().getTotalSteuerBetrag();

            double satzErleichterungFaktor = staatlicheSteuerErleichterung;

            satzErleichterungFaktor = satzErleichterungFaktor * correctedSteueransatz_Neu ;
            satzErleichterungFaktor = Round.round05(satzErleichterungFaktor);

            if (satzErleichterungFaktor > tmpTotalSteuer) {
                satzErleichterungFaktor = tmpTotalSteuer;
            }

            double zwischenSatz = 0;
            if (tmpTotalSteuer != 0) {
                zwischenSatz = Round.trimPercent(satzErleichterungFaktor / tmpTotalSteuer);
            }

            getMunicipalCalculation(result).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuerErleichterung,gemeindeTeil.getGemeindeId(), -tmpTotalSteuer, zwischenSatz, -satzErleichterungFaktor));

        }

        return result;
    }

    /**
     * Returns null when the half-family child count parameter is absent, so callers can tell an
     * absent count from a zero one.
     */
    Double getHalfFamilyChildCount(IParameters parameters) {
        NumberParameter parameter = (NumberParameter) parameters.get(Gp.KinderAnzahlHalberFamilienAbzug, NumberParameter.class);
        return parameter == null ? null : parameter.getValue();
    }

    /**
     * True only for a present, positive count; an absent count or 0 means no half-family
     * deduction.
     */
    boolean hasHalfFamilyDeduction(IParameters parameters) {
        Double value = getHalfFamilyChildCount(parameters);
        return value != null && value > 0;
    }

    /**
     * Null when no parent tariff factor was entered.
     */
    Double getParentTariffFactor(IParameters parameters) {
        NumberParameter parameter = (NumberParameter) parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
        return parameter == null ? null : parameter.getValue();
    }

    /**
     * Compares the parent factor, truncated to an int, with twice the child count rounded to the
     * nearest int. 1.5 children match factor 3.0, and also factor 3.7, because it truncates to 3.
     * An absent or zero child count never matches.
     */
    boolean isParentFactorMatchingChildren(IParameters parameters) {

        Double childrenCount = getHalfFamilyChildCount(parameters);
        Double parentFactor = getParentTariffFactor(parameters);

        int parentFactorValue = 0;
        int childrenTimesTwo = 0;

        if (childrenCount != null) {
            childrenTimesTwo = (int) Math.round(childrenCount * 2);
        }
        if (parentFactor != null) {
            parentFactorValue = parentFactor.intValue();
        }

        return childrenTimesTwo > 0 && childrenTimesTwo == parentFactorValue;
    }

    /**
     * The units digit of the index is removed as a percentage, then each further step of 10 above
     * 100 divides by 1.10, flooring after every division. With 100,000 and index 123:
     * floor(100,000 / 1.03) = 97,087, then 88,260, then 80,236. Index 100 leaves the income
     * unchanged. Below 100 the loop count is zero or negative, so only the units-digit step
     * applies.
     */
    public double deflateByTaxFactor(double bruttoEinkommen, int taxFactor) {
        double result = bruttoEinkommen;
        // Einerstelle des Index als Prozent abziehen, danach je Zehnerstufe über 100 um 10 % reduzieren
        if (taxFactor % 10 != 0) {
            result = Math.floor(result / (1 + (taxFactor % 10) / 100.0));
        }

        // For index 120 the units step is skipped and two divisions follow: 100,000 becomes 90,909
        // and then 82,644.
        int iterations = (taxFactor - 100 - (taxFactor % 10)) / 10;
        for (int i = 0; i < iterations; i++) {
            result = Math.floor(result / 1.10);
        }

        return result;

    }

    /**
     * Taxes a given rate-determining amount, which serves as both the taxable base and the
     * rate-determining income. There is no participation reduction and no expenditure-taxation
     * override, and the derived rate is capped. The index and multiplier come from the first
     * municipality of the income split; a missing split, or a failure while reading them, records
     * an error and returns without rows.
     */
    public IMethodResult<IGemeindesteuerKalkulation> calculateCapitalMunicipalTax(ITaxRates taxData, IParameters parameters, MethodResult<IGemeindesteuerKalkulation> result,
            double totalKapitalisierungsbetrag, double satzbestimmendesEinkommen, MunicipalCalculationInput municipalCalculationInput) {

        //Totalbasis =steuerbare gemeindesteuer
        double steuerbareElemente0 = satzbestimmendesEinkommen;

        // Das Satzbestmindende Einkommen runden. -> wird für die tarifrechnung verwendet.
        double vsSatzEinkommen0 = Round.roundToScale(satzbestimmendesEinkommen, -2);

        //Glatteinkommen für der Tarift Rechnung
        double vsSatzEinkommenGlatteinkommen0 = satzbestimmendesEinkommen;

        // Verhältnis zwischen ungerundetem und gerundetem satzbestimmendem Einkommen
        double correctedSteueransatz_Neu = 1.0;

        if (vsSatzEinkommen0 != 0) {
            correctedSteueransatz_Neu = (steuerbareElemente0 / vsSatzEinkommen0);
        }

        // Erleichterungen mit tiefe einkommen verfahren satz faktor
        double staatlicheSteuerErleichterung = 0.0;

        GemeindeSplitParameter gemeindeSplitParameter = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        if (gemeindeSplitParameter == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return result;
        }
        IGemeindeSplit.ITeil gemeindeTeil = gemeindeSplitParameter.getValue().getTeil(0);
        IVGemeinde vGemeinde = taxData.getModuleData(Module.VS).getVGemeinden().getVGemeinde(gemeindeTeil.getGemeindeId());

        // Get factor to deflate by from the Gemeinde, plus its Steuerfuss
        double deflatedVSEinkommen;
        double kantonaleSteuerFuss ;
        try{
        // The deflation uses the rounded amount, while the rate found for it is applied to the
        // unrounded amount below.
        deflatedVSEinkommen = deflateByTaxFactor(vsSatzEinkommen0, Double.valueOf(vGemeinde.getSteuerfuss(SteuerfussTyp.Index)).intValue());
        kantonaleSteuerFuss = vGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
        }catch(Exception e){
            addError(result, new CalculationErrorWarning(getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", "local.income.tax.calculation.error", getLocale(),e.getMessage()));
            return result;
        }

        // The relief is only set inside this block, so a non-positive deflated amount produces
        // neither a tax row nor a relief row.
        if(deflatedVSEinkommen>0){

        double steuerbareElement1 = 0.0;

        // setting basis hard code for tarifrechnungen
        ITarif iTarif = taxData.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);
            
            if (iTarif != null) {
              
                double tmpSatz = iTarif.getSatz(deflatedVSEinkommen);
                double vsSatz = Round.roundToScale(tmpSatz / 100, 6);
                steuerbareElement1 = steuerbareElement1 + (vsSatzEinkommenGlatteinkommen0 * vsSatz * kantonaleSteuerFuss);
                
            }
       
        // Splitting bei Verheirateten bzw. Halbfamilienabzug
        StateTaxCalculator tmpStateTaxCalculator = new StateTaxCalculator(getTaxDataProvider(), getLocale());
        TarifSplittingType gemeindeSplittingtype = tmpStateTaxCalculator.getTarifSplittingType(parameters, result.getWarnings());
        
        if ( gemeindeSplittingtype== TarifSplittingType.Verheiratete  || hasHalfFamilyDeduction(parameters)  ) {
            
                double splitBetrag = steuerbareElement1 * taxData.getEinkommenSplittingSatz(Module.VS, TarifSplittingType.Verheiratete);
                
                double splitBetrag05Round = Round.round05(splitBetrag);
                
                //Erleichterungen 
                double kantonaleEinkommenssteuerIndexFamilienAbzugMin = taxData.getVSParameters().getVSFamilienAbzugMin();
                double kantonaleEinkommenssteuerIndexFamilienAbzugMax = taxData.getVSParameters().getVSFamilienReduktionMax();

                //Ein Elternteil 50% von  FamilienAbzug und FamilienReduktion  Max
                if (gemeindeSplittingtype != TarifSplittingType.Verheiratete || isParentFactorMatchingChildren(parameters)) {

                    kantonaleEinkommenssteuerIndexFamilienAbzugMin = kantonaleEinkommenssteuerIndexFamilienAbzugMin * 0.5;
                    kantonaleEinkommenssteuerIndexFamilienAbzugMax = kantonaleEinkommenssteuerIndexFamilienAbzugMax * 0.5;
                }

                staatlicheSteuerErleichterung = Math.max(kantonaleEinkommenssteuerIndexFamilienAbzugMin, Math.min(kantonaleEinkommenssteuerIndexFamilienAbzugMax, splitBetrag05Round));
            
        }
          
        //Round Zwischen resultat mit Ursprüngliche Satzbestimmendes Einkommens und diese geteilt mit normale Steuer Rechnung 
        double zwischenSatz10 = 0;
        double zwischenResultat10 = 0;
        
        // The divisor is non-zero because a positive deflated amount requires it. A derived rate
        // of 0.05 is cut to 0.04, so 100,000 yields 4,000 before rounding.
        zwischenSatz10 = steuerbareElement1 / vsSatzEinkommenGlatteinkommen0;
        
        //Maximal 4%
        if( zwischenSatz10 > 0.04){
              zwischenSatz10 = 0.04;
          }
        
        zwischenResultat10 = Round.round05(steuerbareElemente0 * zwischenSatz10);
          
        getMunicipalCalculation(result).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuer,gemeindeTeil.getGemeindeId(), steuerbareElemente0,zwischenSatz10,  zwischenResultat10 ));
        }
        
        //Erlechterung Rechnung
        if (staatlicheSteuerErleichterung > 0.0) {

            // The relief is scaled by the rounding ratio and booked against the current total. For
            // example, relief 600 at ratio 1.0 against a total of 4,000 gives a row of -600 at
            // rate 0.15.
            double tmpTotalSteuer = result.getResult().getTotalSteuerBetrag();

            double satzErleichterungFaktor = staatlicheSteuerErleichterung;

            satzErleichterungFaktor = satzErleichterungFaktor * correctedSteueransatz_Neu ;
            satzErleichterungFaktor = Round.round05(satzErleichterungFaktor);

            double zwischenSatz = 0;
            if (tmpTotalSteuer != 0) {
                zwischenSatz = Round.trimPercent(satzErleichterungFaktor / tmpTotalSteuer);
            }

            getMunicipalCalculation(result).addTeil(new GemeindesteuerKalkulationTeil(Cpid.GemeindeEinkommenssteuerErleichterung,gemeindeTeil.getGemeindeId(), -tmpTotalSteuer, zwischenSatz, -satzErleichterungFaktor));

        }

        return result;
    }
    
  
           
    /**
     * Builds a ThresholdRate from the first municipality's index and multiplier for the
     * parameters' tax year, applying the same expenditure-taxation override as
     * calculateMunicipalIncomeTax. Failures are only logged: a missing tax year, or any exception
     * such as one from an absent split parameter, returns null, so callers must handle null.
     */
    public ThresholdRate getMunicipalTaxRate(IParameters parameters) {
        // Get the tax data for the given tax year
        int taxYear;
        try {
            taxYear = parameters.getSteuerjahr();
        } catch (MissingDataException ex) {
            logger.log(Level.WARNING, "Parameter taxYear is missing", ex);
            return null;
        }
        
        try {
            ITaxRates taxData = getTaxDataProvider().getTaxData(taxYear);
            GemeindeSplitParameter gemeindeSplitParameter = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
            IGemeindeSplit.ITeil iTeil = gemeindeSplitParameter.getValue().getTeil(0);
            IVGemeinde iVGemeinde = taxData.getModuleData(Module.VS).getVGemeinden().getVGemeinde(iTeil.getGemeindeId());
            // The index is truncated to an int and then held as a double, so a fractional index
            // loses its fraction.
            double vgemeindeIndex = Double.valueOf(iVGemeinde.getSteuerfuss(SteuerfussTyp.Index)).intValue();
            double gemeindeSteuerfuss = iVGemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
            
            // Aufwandbesteuerung: fester Index und Steuerfuss
            BooleanParameter expenditureTaxationParameter = (BooleanParameter) parameters.get(Gp.ExpenditureTaxation, BooleanParameter.class);
            if (expenditureTaxationParameter != null) {
                if (expenditureTaxationParameter.getValue()) {
                    vgemeindeIndex=120;
                    gemeindeSteuerfuss=1.30;
                }
            }
            
           
            // The rate object receives this calculator together with the index and the multiplier.
            ThresholdRate tarif = new ThresholdRate(this, vgemeindeIndex, gemeindeSteuerfuss);    
        
            return tarif;
            
        } catch (Exception ex) {
                  logger.log(Level.WARNING, "Unexpected.", ex);
                  return null;
        }
        
    }
    
}
