/*
 * Computes the simple and the full state income and wealth tax for one module and tax year,
 * reading its inputs from a shared IParameters object and writing intermediate and final amounts
 * back into it. The simple tax is built from taxable and rate-defining amounts, a splitting
 * divisor, a tarif lookup and participation relief. For most modules the full tax multiplies the
 * simple tax by the module's tax factor and ends with a balancing part, so the parts add up to the
 * rounded total. Some modules are handed to separate calculators, which receive this instance.
 * Many missing inputs become warnings, and their defaults are stored in the parameters so later
 * calls find them.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * The helpers addError, addWarning, checkAmount and getSteuerKalkulation, the data provider and
 * the locale are not declared here and so come from TaxCalculatorBase or its supertypes. The
 * rounding and factor methods are public, and this instance is passed to the delegated
 * calculators, so those calculators can call them.
 */
public class StateTaxCalculator extends TaxCalculatorBase {

    private static final Logger logger = Logger.getLogger(StateTaxCalculator.class.getName());

    public StateTaxCalculator(final ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public StateTaxCalculator(final ITaxDataProvider taxDataProvider, final Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Determines the income or wealth tarif and stores its id in the parameters.
     */
    public IMethodResult<Tarif> getTarif2(IParameters parameters, boolean vermoegen) {
        // tarif stays null only for a module that none of the switch cases lists. That case is
        // caught after the switch with a warning and a fallback to the base tarif.
        Tarif tarif = null;
        final MethodResult<Tarif> result = new MethodResult<Tarif>();

        Module module;
        int steuerjahr;
        // Module and tax year are required. If either getter throws, the result carries an error
        // and no tarif parameter is written, so callers check isSucceeded before using getResult.
        try {
            module = parameters.getModule();
            steuerjahr = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".getTarif", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }

        switch (module) {
            case ZH:
                // ZH delegates to TarifSelector, which writes its warnings straight into this
                // result's collection. Any warning it adds only sets the warning status; the tarif
                // it returns is used as it is.
                final TarifSelector selector = new TarifSelector(getTaxDataProvider(), getLocale());
                tarif = selector.getTarif(steuerjahr, vermoegen, parameters,
                        result.getWarnings());
                if (result.getWarnings().size() > 0) {
                    result.setStatusWarning();
                }
                break;
            case BE:
            case ZG:
            case LU:
            case AR:
            case TI:
            case JU:
                // For these modules wealth always uses the base wealth tarif. Only income chooses
                // between the family and the base tarif, through calculateDoubleTarif, which looks
                // at children, concubinage for JU, and civil status.
                if (vermoegen) {
                    tarif = Tarif.VermoegenGrundtarif;
                } else {
                    tarif = calculateDoubleTarif(vermoegen, parameters, result.getWarnings());
                }
                break;
            case BS:
                // same procedure as for income tax
                tarif = calculateDoubleTarif(vermoegen, parameters, result.getWarnings());
                break;
            case VD:
            case GE:
            case VS:
            case FR:
            case AG:
            case GR:
            case OW:
            case FL:
            case NW:
            case SZ:
            case UR:
            case NE:
            case SH:
            case SG:
            case AI:
            case TG:
            case SO:
            case GL:
                // For these modules the tarif does not depend on civil status or children. Married
                // or child cases differ only through the splitting chosen later by
                // getTarifSplittingType.
                tarif = (vermoegen) ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                break;
            case BL:
                tarif = (vermoegen) ? Tarif.VermoegenGrundtarif : Tarif.EinkommenGrundtarif;
                break;
            default:
                break;

        }
        // The unknown-module case adds a warning, not an error, so the result still succeeds with
        // the base tarif of the requested kind.
        if (tarif == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".getTarif",
                    "std.tarif.unrecognized.kanton.code", getLocale(), module.toString()));

            tarif = (vermoegen) ? Tarif.VermoegenGrundtarif: Tarif.EinkommenGrundtarif;
            result.setResult(tarif);
        }
        // The tarif id is stored under Gp.TarifVermoegen or Gp.TarifEinkommen. The simple tax
        // methods read that parameter first and call getTarif2 only when it is absent, so once
        // stored the id is reused by every later calculation on these parameters.
        result.setResult(tarif);
        final Gp tp = (vermoegen)?Gp.TarifVermoegen:Gp.TarifEinkommen;
        parameters.add(new IntegerParameter(tp, tarif.getId()));
        return result;
    }

    /**
     * Computes the state income tax.
     *
     * @param parameters The parameters for the calculation
     * @return The state income tax
     */
    public IMethodResult<ISteuerKalkulation> getEinkommenssteuerStaat(final IParameters parameters) {
        // For the modules it computes itself, einfacheEinkommenssteuerStaat has already run
        // einkommenssteuerStaat once on its own result. This second run writes
        // Gp.EinkommenssteuerStaat again and returns the scaled result the caller sees.
        final IMethodResult<ISteuerKalkulation> einfacheSteuer = einfacheEinkommenssteuerStaat(parameters);
        return einkommenssteuerStaat(parameters, einfacheSteuer);
    }

    /**
     * Computes the state income tax from the simple state income tax.
     * @param parameters The parameters for the calculation
     * @param einfacheSteuer The simple state income tax
     * @return The state income tax
     */
    public IMethodResult<ISteuerKalkulation> einkommenssteuerStaat(final IParameters parameters, final IMethodResult<ISteuerKalkulation> einfacheSteuer) {
        // A failed simple tax skips all scaling. The statements after this block store its total
        // under Gp.EinkommenssteuerStaat and return it unchanged, errors included.
        if (einfacheSteuer.isSucceeded()) {
            final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
            result.setResult(new SteuerKalkulation());
            // The simple tax's warnings are copied before anything else, so every later return of
            // result, the error returns included, still carries them.
            result.getWarnings().add(einfacheSteuer.getWarnings());

            Module module;
            int steuerjahr;
            double steuerfuss;
            try {
                module = parameters.getModule();
                steuerjahr = parameters.getSteuerjahr();
                // steuerfuss is the module factor from getKantonalSteuerfuss. For a module that
                // stores 115 percent it is 115 / 100 = 1.15 before trimming. It scales the rate
                // and amount of each non-final detail part below.
                steuerfuss = getKantonalSteuerfuss(parameters, result.getWarnings());
            } catch (MissingDataException e) {
                addError(result, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                        "std.parameter.missing", getLocale(), e.getParameter().toString()));
                return result;
            }
            switch(module) {
                // GE's simple tax is already its state tax. It is stored and returned as it is,
                // with no factor, child allowance or balancing part.
                case GE:
                    parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, einfacheSteuer.getResult().getTotalSteuerBetrag()));
                    return einfacheSteuer;
                case VS:
                    // VS and BS use their own calculators. VS gets the fresh result that already
                    // holds the copied warnings; BS gets the simple tax. Both also get this
                    // instance.
                    return new IncomeTaxCalculator(getTaxDataProvider(), getLocale()).calculateStateIncomeTax(parameters, result, this);
                case BS:
                    return new BsTaxCalculator(getTaxDataProvider(), getLocale()).calculateIncomeTax(parameters, einfacheSteuer, this);
                default:
                    //State income tax is single Tax Amount, times state tax factor
                    try {
                        // kantonalSteuerfuss comes from the same call with the same parameters as
                        // steuerfuss. It is used only for steuerMax, while the per-part scaling
                        // below uses steuerfuss.
                        final double kantonalSteuerfuss = getKantonalSteuerfuss(parameters, result.getWarnings());

                        double kinderAbzug = calculateChildAllowance(module, steuerjahr, parameters, result.getWarnings());
                        // steuerMax is the target total: the simple total times the factor,
                        // rounded by roundTaxAmount. The child allowance is capped at steuerMax so
                        // restSteuer cannot go negative. Example: simple tax 800, factor 1.2 and
                        // allowance 1200 give steuerMax 960, an allowance of 960 and restSteuer 0.
                        double steuerMax = roundTaxAmount(einfacheSteuer.getResult().getTotalSteuerBetrag()* kantonalSteuerfuss, module);

                        if (kinderAbzug > steuerMax) {
                            kinderAbzug = steuerMax;
                        }
                        double restSteuer = steuerMax - kinderAbzug;

                        // Every detail part except the last is scaled by steuerfuss, its rate
                        // through roundToTaxScale and its amount through roundAmount. The last
                        // part is left for the balancing step. With a single detail part this loop
                        // adds nothing, and the whole amount ends up in the balancing part.
                        final List<ISteuerKalkulationTeil> details = einfacheSteuer.getResult().getKalkulationsDetails();
                        if (details.size() > 1) {
                            for (int i=0; i < details.size()-1; i++) {
                                final ISteuerKalkulationTeil teilKalkulation = details.get(i);
                                double steuerSatz = roundToTaxScale(teilKalkulation.getSatz()*steuerfuss, module);
                                double steuerBetrag = roundAmount(teilKalkulation.getSteuerBetrag()*steuerfuss, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(teilKalkulation.getId(), teilKalkulation.getBasisBetrag(),
                                        steuerSatz, steuerBetrag));
                            }
                        }
                        // The allowance is booked as a negative part with rate 1.0. The result's
                        // total therefore already includes the reduction when the balancing amount
                        // is worked out from it.
                        if (kinderAbzug > 0) {
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug,
                                    -kinderAbzug, 1.0, -kinderAbzug));
                        }

                        // Korrektiv
                        if (details.size() > 0) {
                            // The last simple part becomes a balancing part. Its amount is
                            // restSteuer minus what the result totals so far, so the final sum
                            // equals restSteuer whatever the per-part rounding lost. Example:
                            // simple parts 300 and 500 on a basis of 50000, factor 1.2, no
                            // allowance. steuerMax is 960 and the first scaled part is 360 if
                            // rounding keeps it, so the balancing amount is 600 at a rate of 600 /
                            // 50000 = 0.012.
                            final ISteuerKalkulationTeil teil = einfacheSteuer.getResult().getKalkulationsDetails().
                                    get(einfacheSteuer.getResult().getKalkulationsDetails().size()-1);
                            double restBasis = teil.getBasisBetrag();
                            Cpid id = einfacheSteuer.getResult().getKalkulationsDetails().
                                    get(einfacheSteuer.getResult().getKalkulationsDetails().size()-1).getId();
                            double restSteuerBetrag = restSteuer-result.getResult().getTotalSteuerBetrag();
                            double restSteuerSatz = 0.0;
                            // A zero basis would divide by zero. The rate then stays 0.0, while
                            // the balancing amount is still booked.
                            if (restBasis != 0.0) {
                               restSteuerSatz = roundToTaxScale(restSteuerBetrag/restBasis, module);
                            }
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(id, restBasis, restSteuerSatz,
                                    restSteuerBetrag));
                        }
                    } catch (MissingDataException e) {
                        // A missing parameter, or tax rates missing for the year (raised through
                        // getTaxRates in calculateChildAllowance), ends the method with an error.
                        // Parts added so far stay in the result, and Gp.EinkommenssteuerStaat is
                        // not written on this path.
                        addError(result, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                                "std.parameter.missing", getLocale(), e.getParameter().toString()));
                        return result;
                    } catch (TaxCalculationException e) {
                        addError(result, new MissingDataWarning(getClass().getName() + ".einkommenssteuerStaat",
                                "std.taxrates.missing.year", getLocale(), steuerjahr));
                        return result;
                    }

                    // Stores the scaled total. When the simple tax had at least one detail part,
                    // this equals restSteuer.
                    parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                    return result;
            }

        }
        parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, einfacheSteuer.getResult().getTotalSteuerBetrag()));
        return einfacheSteuer;
    }

    private double calculateChildAllowance(final Module module, final int steuerjahr, final IParameters parameters, final WarningsCollection warnings) throws MissingDataException, TaxCalculationException {
        // Only NE, for tax years that pass its year check, computes a state child allowance. Every
        // other module, and earlier NE years, return 0.0.
        double kinderAbzug = 0.0;
        switch (module) {
            case NE:
                if (steuerjahr > 2013) {
                    final NumberParameter kinderFaktorRec = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
                    final double kinderAbzugFaktor;
                    // An explicit cantonal child factor takes priority, and a null value inside it
                    // counts as 0. Only when the parameter is absent are children counted through
                    // countChildren, whose warnings go into the caller's collection.
                    if (kinderFaktorRec == null) {
                        kinderAbzugFaktor = countChildren(parameters, warnings);
                    } else {
                        kinderAbzugFaktor = kinderFaktorRec.getValue()==null?0:kinderFaktorRec.getValue().doubleValue();
                    }

                    if (kinderAbzugFaktor > 0) {
                        double steuerbaresEinkommen = getSteuerbaresEinkommen(parameters, warnings);
                        double satzbestimmendesEinkommen = getSatzbestimmendesEinkommen(parameters, warnings);

                        // remove lottery winnings
                        final AmountParameter spielGewinn = (AmountParameter) parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                        // Positive lottery winnings come out of both incomes before the ratio is
                        // formed. This matches how NE removes them in
                        // einfacheEinkommenssteuerStaat.
                        if (spielGewinn != null) {
                            final double spielgewinnBetrag = spielGewinn.getValue().doubleValue();
                            if (spielgewinnBetrag > 0) {
                                steuerbaresEinkommen -= spielgewinnBetrag;
                                satzbestimmendesEinkommen -= spielgewinnBetrag;
                            }
                        }

                        // Taxable income is rounded with roundWealthAmount and rate-defining
                        // income with roundTaxBase. For NE both end in roundWealthAmount's step of
                        // 100, where the amount divided by 100 goes to Round.floorAmount and is
                        // multiplied back.
                        steuerbaresEinkommen = roundWealthAmount(steuerbaresEinkommen, module, steuerjahr);
                        satzbestimmendesEinkommen = roundTaxBase(satzbestimmendesEinkommen, module, steuerjahr);

                        double factor = 0.0;
                        if (satzbestimmendesEinkommen > 0.0) {
                            // factor prorates the allowance by the share of rate-defining income
                            // that is taxable here. It is clamped to 0..1 and stays 0 when the
                            // rate-defining income is not positive. Example: taxable 60000 and
                            // rate-defining 80000 give 0.75. If the NE parameter holds 1000 and
                            // the child factor is 2, the allowance is 1000 × 2 × 0.75 = 1500, then
                            // passed to Round.round05.
                            factor = Math.min(1.0, Math.max(0.0, steuerbaresEinkommen/satzbestimmendesEinkommen));
                        }
                        kinderAbzug = getTaxRates(steuerjahr).getNEParameters().getKinderAbzugStaatsteuer() * kinderAbzugFaktor * factor;
                        kinderAbzug = Round.round05(kinderAbzug);
                    }
                }
                break;
            default:
                break;
        }
        return kinderAbzug;
    }

    private ITaxRates getTaxRates(final int steuerjahr) throws TaxCalculationException {
        // Turns a missing tax year into TaxCalculationException, which einkommenssteuerStaat
        // reports as missing tax rates for that year.
        final ITaxRates rates = getTaxDataProvider().getTaxData(steuerjahr);
        if (rates != null) {
            return rates;
        }
        throw new TaxCalculationException("Tax Rates for year " + steuerjahr + " not found");
    }

    private int countChildren(final IParameters parameters, final WarningsCollection warnings) throws MissingDataException {
        // The child count's warnings are merged into the caller's collection. Its intValue becomes
        // the child factor in calculateChildAllowance.
        final ChildCountCalculator childCount = new ChildCountCalculator(getTaxDataProvider(), getLocale());
        final IMethodResult<Integer> kindercountRec = childCount.calculateChildCount(parameters);
        warnings.add(kindercountRec.getWarnings());
        return kindercountRec.getResult().intValue();
    }

    /**
     *
     * @param parameters The basic input parameters to the calculation.
     * @return The sub calculation of the simple state tax. The detail calculation will
     *         be filled in as well.
     */
    public IMethodResult<ISteuerKalkulation> einfacheEinkommenssteuerStaat(final IParameters parameters) {
        // Parts are appended in this order: participation deductions, the NW relief part, the main
        // income part, participation parts, the NE lottery part and the FR minimum.
        // einkommenssteuerStaat treats the last part in this list as its balancing part.
        final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());

        Module module;
        int steuerjahr;
        try {
            module = parameters.getModule();
            steuerjahr = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }

        //get the parameters
        final ITaxRates taxRates = getTaxDataProvider().getTaxData(steuerjahr);
        if (taxRates == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                    "std.taxrates.missing.year", getLocale(), steuerjahr));
            return result;
        }
        // beteilbetrag sums the income amount of each qualified participation accepted by
        // DividendPrivilegeRules.isIncomeQualified. This happens only when the module's rules
        // support participation relief on income.
        final QualBeteiligungenParameter qualBeteiligungen = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        int anzQualBeteiligungen = 0;
        if (qualBeteiligungen != null) {
            anzQualBeteiligungen = qualBeteiligungen.getValue().size();
        }
        boolean beteiligungInEinkommen = false;
        final IDividendenprivileg dividende = taxRates.getModuleData(module).getBeteiligungsRegeln();
        beteiligungInEinkommen = dividende.isUnterstuetztEinkommen();
        double beteilbetrag = 0.0;

        if (beteiligungInEinkommen && anzQualBeteiligungen > 0 && qualBeteiligungen!= null) {
            for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                if (DividendPrivilegeRules.isIncomeQualified(beteil, dividende)) {
                    beteilbetrag += beteil.getEinkommenBetrag();
                }
            }
        }

        double steuerbaresEinkommen = getSteuerbaresEinkommen(parameters, result.getWarnings());

        // check if TeilSatzVerfahren
        if (dividende.isTeilSatzVerfahren() && steuerbaresEinkommen < beteilbetrag) {
            addWarning(result, new BeteiligungLimitWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                    "std.too.much.beteiligungs", getLocale(), steuerbaresEinkommen, beteilbetrag));
            beteilbetrag = steuerbaresEinkommen;
        }

        // Both income getters run before the module switch. So GE, VS and BL, which hand off
        // below, also get their defaults and warnings written into the parameters and the result.
        double satzbestimmendesEinkommen = getSatzbestimmendesEinkommen(parameters, result.getWarnings());

        switch (module) {

            case GE:
                // GE, VS and BL have their own simple income tax logic. They receive the year's
                // tax data, the partly filled result and this instance.
                return new IncomeAndWealthTaxCalculator(getTaxDataProvider(), getLocale())
                        .calculateStateIncomeTax(taxRates, parameters, result, this);
            case VS:
                return new IncomeTaxCalculator(getTaxDataProvider(), getLocale()).computeStateIncomeTax(taxRates, parameters, result, this);
            case BL:
                return new StateTaxCalculator2(getTaxDataProvider(), getLocale()).calculateStateIncomeTax(taxRates, parameters, result, this);
            default:
                double adjSteuerbaresEinkommen = steuerbaresEinkommen;
                double adjSatzbestimmendesEinkommen = satzbestimmendesEinkommen;
                double nwVermoegenErtrag = 0;

                // the following modules remove lottery winnings from the income amount
                switch (module) {
                    // This case removes positive lottery winnings from both incomes; VS never gets
                    // here because it returned above. NW instead removes taxable wealth income
                    // from taxable income only. The wealth income stays in the rate-defining
                    // income, so it still drives the rate, and it is taxed separately further
                    // down.
                    case NE:
                    case SZ:
                    case VS:
                    case BE:
                    case JU:
                    case TI:
                        final AmountParameter spielGewinn = (AmountParameter) parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
                        if (spielGewinn != null) {
                            final double spielgewinnBetrag = spielGewinn.getValue().doubleValue();
                            if (spielgewinnBetrag > 0) {
                                adjSteuerbaresEinkommen -= spielgewinnBetrag;
                                adjSatzbestimmendesEinkommen -= spielgewinnBetrag;
                            }

                        }
                        break;
                    case NW:
                        final AmountParameter nwVermoegen = (AmountParameter) parameters.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
                        if (nwVermoegen != null) {
                            nwVermoegenErtrag = nwVermoegen.getValue().doubleValue();
                            if (nwVermoegenErtrag > 0) {
                                adjSteuerbaresEinkommen -= nwVermoegenErtrag;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Without the partial rate method, participation relief is a deduction from both
                // incomes. Afterwards beteilbetrag is zeroed, so no later step treats part of the
                // income as privileged.
                if (!dividende.isTeilSatzVerfahren()) {
                    //if the Beteiligungsabzug is not already in the Einkommen we subtract it
                    BooleanParameter inEinkommen = (BooleanParameter) parameters.get(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);
                    // A missing flag defaults to false and is stored, which means the deduction is
                    // taken here.
                    if (inEinkommen == null) {
                        addWarning(result, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                "beteiligungsabzug.in.einkommen.staat.param.missing", getLocale()));
                        //use a default
                        inEinkommen = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
                        parameters.add(inEinkommen);
                    }
                    double totalBeteilabzug = 0.0;
                    if (!inEinkommen.getValue() && beteiligungInEinkommen && anzQualBeteiligungen > 0 && qualBeteiligungen!= null && beteilbetrag > 0) {
                        //it is not yet in so subtract it
                        double totalAbzuege = 0.0;
                        for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                            if (DividendPrivilegeRules.isIncomeQualified(beteil, dividende)) {
                                // reducible spreads beteilbetrag over the participations in order,
                                // so the amounts used never exceed it. abzug is the part freed by
                                // the reduced rate. Example: beteilbetrag 15000, participations of
                                // 10000 and 8000, and a reduced rate of 0.6. The first gives
                                // reducible 10000 and abzug 4000, the second reducible 5000 and
                                // abzug 2000, for a total deduction of 6000.
                                final double reducible = Math.min(beteilbetrag-totalAbzuege, beteil.getEinkommenBetrag());
                                totalAbzuege += reducible;
                                double abzug = reducible - reducible * DividendPrivilegeRules.getIncomeReducedRate(beteil, dividende, module, steuerjahr);
                                totalBeteilabzug += abzug;
                                // Deduction parts carry a negative basis and 0.0 tax. They
                                // document the deduction without changing the total.
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbaresEinkommen, -abzug, 0.0, 0.0));
                            }
                        }
                    }
                    adjSteuerbaresEinkommen -= totalBeteilabzug;
                    adjSatzbestimmendesEinkommen -= totalBeteilabzug;
                    beteilbetrag = 0.0;
                }
                // Both incomes are rounded and floored at zero before splitting, so a deduction
                // larger than the income leaves a zero base, not a negative one.
                adjSteuerbaresEinkommen = roundWealthAmount(adjSteuerbaresEinkommen, module, steuerjahr);
                if (adjSteuerbaresEinkommen < 0) {
                    adjSteuerbaresEinkommen = 0.0;
                }
                adjSatzbestimmendesEinkommen = roundTaxBase(adjSatzbestimmendesEinkommen, module, steuerjahr);
                if (adjSatzbestimmendesEinkommen < 0) {
                    adjSatzbestimmendesEinkommen = 0.0;
                }

                //compute splitting
                final TarifSplittingType splittingType = getTarifSplittingType(parameters, result.getWarnings());
                // divisorZahl comes from the tax data for the module and splitting type. Only
                // rate-defining income is divided by it: for example 100000 with a divisor of 2
                // gives 50000 for the tarif lookup. Taxable income stays undivided.
                double divisorZahl = taxRates.getEinkommenSplittingSatz(module, splittingType);
                // VD computes the family reduction from the income before splitting
                final double ungeteiltesSatzEinkommen = adjSatzbestimmendesEinkommen;
                adjSatzbestimmendesEinkommen /= divisorZahl;
                // The VD family reduction is computed from ungeteiltesSatzEinkommen, the child
                // factor (null counts as 0) and the divisor, then subtracted from the split
                // amount. A failing child count ends the method with an error before any main part
                // is added.
                if (module == Module.VD) {
                    final TaxCalculationService taxService = new TaxCalculationService(getTaxDataProvider(), getLocale());
                    try {
                        final Double anzKinderFaktor = taxService.getChildDeductionFactorCantonal(parameters, result.getWarnings());
                        final double familienReduktion = taxRates.getFamilienReduktionVD(ungeteiltesSatzEinkommen, anzKinderFaktor==null?0.0:anzKinderFaktor, divisorZahl);
                        adjSatzbestimmendesEinkommen -= familienReduktion;
                    } catch (TaxCalculationException e) {
                        addError(result, new CalculationErrorWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                "error.calculating.children.count", getLocale(), e.getMessage()));
                        return result;
                    }
                }

                // The split amount is rounded again (AG keeps it unrounded). It is stored under
                // Gp.SatzBestimmendesEinkommenBeiSplitting even when it is zero.
                adjSatzbestimmendesEinkommen = roundTaxableAmount(adjSatzbestimmendesEinkommen, module, steuerjahr);

                parameters.add(new AmountParameter(Gp.SatzBestimmendesEinkommenBeiSplitting, adjSatzbestimmendesEinkommen));
                Double calculatedSzGemeindeBetrag = null;

                // When the rate-defining income is zero or below, no tarif is looked up and no tax
                // part is added. The simple total is then 0.0, since deduction parts carry no tax.
                if (adjSatzbestimmendesEinkommen > 0.0) {
                    //compute the INCOME_SPLIT tarif
                    IntegerParameter tarifRec = (IntegerParameter) parameters.get(Gp.TarifEinkommen, IntegerParameter.class);
                    Tarif tarif;
                    // A stored tarif id is reused. Otherwise getTarif2 computes the id and stores
                    // it in parameters itself; the local IntegerParameter only carries the id to
                    // fromId below.
                    if (tarifRec == null) {
                        final IMethodResult<Tarif> tarifRes = getTarif2(parameters, false);
                        result.getWarnings().add(tarifRes.getWarnings());
                        if (!tarifRes.isSucceeded()) {
                            addError(result, new CalculationErrorWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                    "std.error.calculating.tariff", getLocale()));
                            return result;
                        }
                        tarif = tarifRes.getResult();
                        tarifRec = new IntegerParameter(Gp.TarifEinkommen, tarif.getId());
                    }

                    double einkommenssteuerBetrag = 0.0;
                    double adjTarifNumerus = 0.0;
                    tarif = Tarif.fromId(tarifRec.getValue());
                    final ITarif stateTarif = taxRates.getModuleData(module).getTarif(tarif);

                    if (stateTarif != null) {
                        // A special tarif returns a percent rate for the split rate-defining
                        // income, which is applied to the whole taxable income. For example 8.5
                        // becomes 0.085, and 80000 of taxable income gives 6800 before rounding.
                        // This branch skips the participation, NW and NE handling of the ordinary
                        // branch.
                        if (stateTarif.isSpecial()) {
                            if (adjSteuerbaresEinkommen > 0) {
                                double satz = roundToTaxScale(stateTarif.getSatz(adjSatzbestimmendesEinkommen) / 100, module);
                                // For married couples in FR tax years meeting the year check,
                                // whose taxable income reaches the FR threshold, the rate is
                                // raised to at least the minimal rate from the FR parameters.
                                if (module == Module.FR && steuerjahr >= 2014) {
                                    final IFRParameters frParameters = taxRates.getFRParameters();
                                    if (splittingType == TarifSplittingType.Verheiratete && adjSteuerbaresEinkommen >= frParameters.geIncomeThresholdForMinimalTax()) {
                                        //check if the minimum rate is applied
                                        satz = Math.max(satz, frParameters.getMinimalTaxRate() / 100.0);
                                    }
                                }
                                einkommenssteuerBetrag = roundAmount(adjSteuerbaresEinkommen * satz, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, adjSteuerbaresEinkommen, satz, einkommenssteuerBetrag));
                            }
                        } else {
                            // An ordinary tarif returns a tax amount for the rate-defining income,
                            // and dividing it by that income gives the average rate applied to
                            // taxable income. Example: 8000 on 100000 gives 0.08, so 80000 of
                            // taxable income yields 6400.
                            double tarifBetrag = stateTarif.getSteuerbetrag(adjSatzbestimmendesEinkommen);
                            if (module == Module.SZ) {
                                // The SZ municipal base uses the tarif amount before the
                                // surcharges are added, on taxable income less privileged
                                // participations. The surcharges add 3.35 percent of the
                                // rate-defining income between 230400 and 386000 and 1.35 percent
                                // above that. At 400000 that is 155600 × 0.0335 = 5212.60 plus
                                // 14000 × 0.0135 = 189.
                                calculatedSzGemeindeBetrag = roundAmount(((adjSteuerbaresEinkommen-beteilbetrag) * (tarifBetrag / adjSatzbestimmendesEinkommen)), module);
                                // SZ surcharges on the rate-defining income above 230400 and 386000
                                tarifBetrag += (Math.min(386000.0, adjSatzbestimmendesEinkommen)-Math.min(230400.0, adjSatzbestimmendesEinkommen)) * 3.35 / 100;
                                tarifBetrag += (adjSatzbestimmendesEinkommen-Math.min(386000.0, adjSatzbestimmendesEinkommen)) * 1.35 / 100;
                            }

                            // satz is kept at full precision. Rounding here applies only to the
                            // amounts and to the participation rate.
                            double satz = tarifBetrag/adjSatzbestimmendesEinkommen;

                            // NW taxes the wealth income removed from taxable income as its own
                            // part, at 80 percent of the average rate. Example: 5000 at 0.08 × 0.8
                            // = 0.064 gives 320.
                            if (module == Module.NW && nwVermoegenErtrag > 0) {
                                final double nwSatz = satz * 0.8;
                                double nwBetrag = roundAmount(nwVermoegenErtrag * nwSatz, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerErlechterung, nwVermoegenErtrag, nwSatz, nwBetrag));
                            }

                            // remove the part of the income belonging to the Beteiligungsanteil
                            double adjEinkommen = adjSteuerbaresEinkommen - beteilbetrag;
                            einkommenssteuerBetrag = roundAmount(adjEinkommen * satz, module);
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, adjEinkommen, satz, einkommenssteuerBetrag));
                            // Each accepted participation takes up to its income amount from the
                            // remaining beteilbetrag and is taxed at its reduced rate times satz.
                            // Example: beteilbetrag 12000, one participation of 20000, reduced
                            // rate 0.5 and satz 0.08 give 12000 taxed at 0.04, which is 480.
                            if (dividende.isTeilSatzVerfahren() && beteiligungInEinkommen && beteilbetrag != 0 && qualBeteiligungen!= null && qualBeteiligungen.getValue().size()>0) {
                                double adjBeteilBetrag = 0.0;

                                if (beteilbetrag > 0) {
                                    adjBeteilBetrag = beteilbetrag;
                                }
                                for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                                    if (DividendPrivilegeRules.isIncomeQualified(beteil, dividende)) {
                                        double appliedBetrag = Math.min(adjBeteilBetrag, beteil.getEinkommenBetrag());
                                        adjBeteilBetrag -= appliedBetrag;
                                        double betrag = 0;
                                        double beteilSatz = roundToTaxScale(DividendPrivilegeRules.getIncomeReducedRate(beteil, dividende, module, steuerjahr) * satz, module);
                                        betrag = roundAmount(appliedBetrag * beteilSatz, module);
                                        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, appliedBetrag, beteilSatz, betrag));
                                    }
                                }
                            }

                            // For NE, LotteryWinningsCalculation supplies a separate lottery part
                            // when it returns one. These winnings were already taken out of both
                            // incomes earlier.
                            if (module == Module.NE) {
                                final SteuerKalkulationTeil spielgewinn = new LotteryWinningsCalculation(getTaxDataProvider(), getLocale()).calculate(parameters);
                                if (spielgewinn != null) {
                                    getSteuerKalkulation(result).addTeil(spielgewinn);
                                }
                            }


                        }
                    } else {
                        // A tarif missing for the module is only a warning. The simple tax gets no
                        // main part and einkommenssteuerBetrag stays 0.0, which can trigger the FR
                        // minimum below.
                        addWarning(result, new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                                "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), module.toString()));
                    }

                    // FR has a minimum tax amount if the tax is zero but the net income reaches the threshold
                    if (module == Module.FR && steuerjahr >= 2014 && einkommenssteuerBetrag <= 0.0) {
                        // The fixed minimal amount applies only when taxable income is below the
                        // FR threshold while net income reaches it. Without Gp.NettoEinkommen, net
                        // income equals taxable income and the condition cannot hold. The minimum
                        // is booked with the amount as its basis and rate 0.0.
                        double minimalSatz = 0.0;
                        AmountParameter netto = (AmountParameter)parameters.get(Gp.NettoEinkommen, AmountParameter.class);
                        double nettoEinkommen;
                        if (netto == null) {
                            nettoEinkommen = steuerbaresEinkommen;
                        } else {
                            nettoEinkommen = netto.getValue();
                        }
                        final IFRParameters frParameters = taxRates.getFRParameters();
                        if (steuerbaresEinkommen < frParameters.geIncomeThresholdForMinimalTax() && nettoEinkommen >= frParameters.geIncomeThresholdForMinimalTax()) {
                            final double mindestSteuer = frParameters.getMinimalTaxAmount();
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.MinimalStaatsEinkommenssteuer, mindestSteuer, 0.0, mindestSteuer));
                        }
                    }
                }

                // Stores the simple total, and for SZ the municipal base (0.0 when the ordinary
                // tarif branch did not run). It then runs einkommenssteuerStaat only for its
                // effect on parameters, the writing of Gp.EinkommenssteuerStaat. Its returned
                // result is dropped, and this method returns the simple tax.
                parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                if (module == Module.SZ) {
                    parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerGemeindeSZ, calculatedSzGemeindeBetrag == null ? 0.0 : calculatedSzGemeindeBetrag.doubleValue()));
                }
                //make the state main calculation
                @SuppressWarnings("unused")
                IMethodResult<ISteuerKalkulation> subResult = einkommenssteuerStaat(parameters, result);
                return result;
        }
    }

    /**
     * Determines the rate-defining state income; if it is missing, the taxable income is used.
     * @param parameters Parameters needed for the calculation
     * @param warnings Warning collector
     * @return The rate-defining income
     */
    private double getSatzbestimmendesEinkommen(final IParameters parameters, final WarningsCollection warnings) {
        // A missing rate-defining income falls back to the taxable income, which itself falls back
        // to 0.0. Both fallbacks are stored in parameters, so later reads find them without new
        // warnings. The value then goes through checkAmount with the caller's warnings collection.
        AmountParameter satzEinkommenRec = (AmountParameter) parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class);
        if (satzEinkommenRec == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                    "std.taxrates.missing.rate.defining.income", getLocale()));
            satzEinkommenRec = new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, getSteuerbaresEinkommen(parameters, warnings));
            parameters.add(satzEinkommenRec);
        }
        final double satzbestimmendesEinkommen = checkAmount(satzEinkommenRec.getValue().
                doubleValue(), getClass().getName(), Gp.SatzbestimmendesEinkommenStaat, parameters, warnings);
        return satzbestimmendesEinkommen;
    }

    private double getSteuerbaresEinkommen(final IParameters parameters, final WarningsCollection warnings) {
        // Missing taxable income becomes a stored 0.0 with a warning, so the calculation goes on
        // with a zero base instead of failing.
        AmountParameter steuerEinkommenRec = (AmountParameter) parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
        if (steuerEinkommenRec == null) {
            warnings.add(new MissingDataWarning(getClass().getName() + ".einfacheEinkommenssteuerStaat",
                    "std.taxrates.missing.taxable.income", getLocale()));
            steuerEinkommenRec = new AmountParameter(Gp.SteuerbaresEinkommenStaat, 0.0);
            parameters.add(steuerEinkommenRec);
        }
        final double steuerbaresEinkommen = checkAmount(steuerEinkommenRec.getValue().
                doubleValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, parameters, warnings);
        return steuerbaresEinkommen;
    }

    /**
     *
     * @param parameters The parameters used for the calculation
     * @return The sub calculation of the state's wealth tax
     */
    public IMethodResult<ISteuerKalkulation> getStateWealthTax(final IParameters parameters) {
        // For the modules it computes itself, einfacheVermoegenssteuerStaat has already run
        // stateWealthTax once. This second run writes Gp.VermoegenssteuerStaat again and returns
        // the scaled result to the caller.
        final IMethodResult<ISteuerKalkulation> einfacheSteuer = einfacheVermoegenssteuerStaat(parameters);
        return stateWealthTax(parameters, einfacheSteuer);
    }

    private IMethodResult<ISteuerKalkulation> stateWealthTax(final IParameters parameters, final IMethodResult<ISteuerKalkulation> einfacheSteuer) {
        // This follows the same pattern as einkommenssteuerStaat but has no child allowance. The
        // balancing part makes the scaled parts add up to steuerMax, and wealth rates and amounts
        // use roundPercentage and roundAmountByModule.
        if (einfacheSteuer.isSucceeded()) {
            final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
            result.setResult(new SteuerKalkulation());
            result.getWarnings().add(einfacheSteuer.getWarnings());

            Module module;
            double steuerfuss;
            try {
                module = parameters.getModule();
                steuerfuss = getKantonalSteuerfuss(parameters, result.getWarnings());
            } catch (MissingDataException e) {
                addError(result, new MissingDataWarning(getClass().getName()+".stateWealthTax", "std.parameter.missing", getLocale(), e.getParameter().toString()));
                return result;
            }
            switch(module) {
                // GE and VS keep their simple wealth tax as the final one: they store it and
                // return it unchanged. BS uses its own calculator.
                case GE:
                    final double currentCantonalWealthTax = einfacheSteuer.getResult().getTotalSteuerBetrag();
                    parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, currentCantonalWealthTax));
                    return einfacheSteuer;
                case VS:
                    final double currentCantonalWealthTaxVs = einfacheSteuer.getResult().getTotalSteuerBetrag();
                    parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, currentCantonalWealthTaxVs));
                    return einfacheSteuer;
                case BS:
                    return new BsTaxCalculator(getTaxDataProvider(), getLocale()).calculateWealthTax(parameters, einfacheSteuer, this);
                default:
                    final List<ISteuerKalkulationTeil> details = einfacheSteuer.getResult().getKalkulationsDetails();
                    // The whole simple total is scaled and rounded once with roundTaxAmount. For
                    // example 1234.56 × 1.1 = 1358.016 before rounding. The balancing part absorbs
                    // the difference between this and the per-part roundings.
                    double steuerMax = roundTaxAmount(einfacheSteuer.getResult().getTotalSteuerBetrag()* steuerfuss, module);
                    if (details.size() > 1) {
                        for (int i=0; i < details.size()-1; i++) {
                            final ISteuerKalkulationTeil teilKalkulation = details.get(i);
                            double steuerSatz = roundPercentage(teilKalkulation.getSatz()*steuerfuss, module);
                            double steuerBetrag = roundAmountByModule(teilKalkulation.getSteuerBetrag()*steuerfuss, module);
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(teilKalkulation.getId(), teilKalkulation.getBasisBetrag(),
                                    steuerSatz, steuerBetrag));
                        }
                    }

                    // Korrektiv
                    if (details.size() > 0) {
                        final ISteuerKalkulationTeil teil = einfacheSteuer.getResult().getKalkulationsDetails().
                                get(einfacheSteuer.getResult().getKalkulationsDetails().size()-1);
                        double restBasis = teil.getBasisBetrag();
                        Cpid id = einfacheSteuer.getResult().getKalkulationsDetails().
                                get(einfacheSteuer.getResult().getKalkulationsDetails().size()-1).getId();
                        // The balancing amount is steuerMax minus the scaled parts so far. A zero
                        // basis keeps the rate at 0.0 instead of dividing by zero.
                        double restSteuerBetrag = steuerMax-result.getResult().getTotalSteuerBetrag();
                        double restSteuerSatz = 0.0;
                        if (restBasis != 0.0) {
                            restSteuerSatz = roundPercentage(restSteuerBetrag/restBasis, module);
                        }
                        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(id, restBasis, restSteuerSatz,
                                restSteuerBetrag));
                    }

                    parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
                    return result;
            }
        }
        // A failed simple wealth tax is stored and returned as it is, errors included.
        parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, einfacheSteuer.getResult().getTotalSteuerBetrag()));
        return einfacheSteuer;
    }

    /**
     * Computes the simple state wealth tax.
     * @param parameters The parameters used for the calculation
     * @return The simple state wealth tax result
     */
    public IMethodResult<ISteuerKalkulation> einfacheVermoegenssteuerStaat(final IParameters parameters) {
        // Follows the income flow but uses wealth inputs, the TarifVermoegen id and relief on
        // participations' wealth amounts. It also prorates partial tax years and reads special
        // tarifs as per mille. Only AI, GE and BL hand off to other calculators.
        final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());

        Module module;
        int steuerjahr;
        try {
            module = parameters.getModule();
            steuerjahr = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        final ITaxRates taxRates = getTaxDataProvider().getTaxData(steuerjahr);
        if (taxRates == null) {
            addError(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                    "std.taxrates.missing.year", getLocale()));
            return result;
        }
        final QualBeteiligungenParameter qualBeteiligungen = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
        int anzQualBeteiligungen = 0;
        if (qualBeteiligungen != null) {
            anzQualBeteiligungen = qualBeteiligungen.getValue().size();
        }
        boolean beteiligungInVermoegen = false;
        final IDividendenprivileg dividende = taxRates.getModuleData(module).getBeteiligungsRegeln();
        beteiligungInVermoegen = dividende.isUnterstuetztVermoegen();
        double beteilbetrag = 0.0;

        // beteilbetrag sums the wealth amounts of participations accepted by isAssetQualified.
        // This happens only when the rules support relief on wealth.
        if (beteiligungInVermoegen && anzQualBeteiligungen > 0  && qualBeteiligungen!= null) {
            for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                if (DividendPrivilegeRules.isAssetQualified(beteil, dividende)) {
                    beteilbetrag += beteil.getVermoegenBetrag();
                }
            }
        }

        AmountParameter steuerVermoegenRec = (AmountParameter) parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        // Missing taxable wealth becomes a stored 0.0 with a warning, and the calculation
        // continues.
        if (steuerVermoegenRec == null) {
            addWarning(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                    "std.taxrates.missing.taxable.wealth", getLocale()));
            steuerVermoegenRec = new AmountParameter(Gp.SteuerbaresVermoegenStaat, 0.0);
            parameters.add(steuerVermoegenRec);
        }
        final double steuerbaresVermoegen = checkAmount(steuerVermoegenRec.getValue().
                doubleValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, parameters, result.getWarnings());


        // check if TeilSatzVerfahren
        if (dividende.isTeilSatzVerfahrenVermoegen() && steuerbaresVermoegen < beteilbetrag) {
            addWarning(result, new BeteiligungLimitWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                    "std.too.much.beteiligungs", getLocale(), steuerbaresVermoegen, beteilbetrag));
            beteilbetrag = steuerbaresVermoegen;
        }

        AmountParameter satzVermoegenRec = (AmountParameter) parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
        // Missing rate-defining wealth defaults to the checked taxable wealth and is stored.
        if (satzVermoegenRec == null) {
            addWarning(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                    "std.taxrates.missing.rate.defining.wealth", getLocale()));
            satzVermoegenRec = new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, steuerbaresVermoegen);
            parameters.add(satzVermoegenRec);
        }
        final double satzbestimmendesVermoegen = checkAmount(satzVermoegenRec.getValue().
                doubleValue(), getClass().getName(), Gp.SatzbestimmendesVermoegenStaat, parameters, result.getWarnings());

        switch (module) {
            case AI:
                return new AiTaxCalculator(getTaxDataProvider(), getLocale()).calculateStateWealthTax(taxRates, parameters, result, this);

            case GE:
                return new IncomeAndWealthTaxCalculator(getTaxDataProvider(), getLocale())
                        .calculateStateWealthTax(taxRates, parameters, result, this);
            case BL:
                return new StateTaxCalculator2(getTaxDataProvider(), getLocale()).calculateStateWealthTax(taxRates, parameters, result, this);
            // For BE, rate-defining wealth below 97000 leaves the switch with no parts, so the
            // simple wealth tax is 0. From 97000 up the case falls through into the default
            // computation.
            case BE:
                if (satzbestimmendesVermoegen < 97000) {
                    //no wealth tax below this rate-defining wealth
                    break;
                }
            default:
                double adjSteuerVermoegen = steuerbaresVermoegen;
                double adjSatzVermoegen = satzbestimmendesVermoegen;

                // Zero or negative rate-defining wealth adds no parts.
                if (adjSatzVermoegen > 0.0) {
                    //compute the wealth tax tarif for state
                    IntegerParameter tarifRec = (IntegerParameter) parameters.get(Gp.TarifVermoegen, IntegerParameter.class);
                    // As for income, a stored tarif id is reused; otherwise getTarif2 stores one,
                    // and a failure ends the method with an error.
                    if (tarifRec == null) {
                        final IMethodResult<Tarif> tarifRes = getTarif2(parameters, true);
                        result.getWarnings().add(tarifRes.getWarnings());
                        if (!tarifRes.isSucceeded()) {
                            addError(result, new CalculationErrorWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                                    "std.error.calculating.tariff", getLocale()));
                            return result;
                        }
                        final Tarif tarif = tarifRes.getResult();
                        tarifRec = new IntegerParameter(Gp.TarifVermoegen, tarif.getId());
                    }
                    double adjTarifBeteil = 0.0;
                    double adjTarifNumerus = 0.0;
                    final Tarif tarif = Tarif.fromId(tarifRec.getValue());
                    final ITarif stateTarif = taxRates.getModuleData(module).getTarif(tarif);
                    // Tarif lookups use the rounded and reduced adjSatzVermoegen, set below; NE from
                    // 2013 on splits it first.
                    double tarifNumerus = satzbestimmendesVermoegen;
                    if (stateTarif != null) {
                        // taxMultiplier prorates a partial year. For example 182 taxable days of
                        // 365 give about 0.4986. A missing day count defaults to the full year and
                        // is stored, and counts at or above the year length keep 1.0.
                        final int tageimJahr = taxRates.getTageimJahr(module, Berechnungsart.NP);
                        double taxMultiplier = 1.0;
                        IntegerParameter tage = (IntegerParameter) parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
                        if (tage == null) {
                            addWarning(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                                    "std.missing.taxable.days.count", getLocale()));
                            tage = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, tageimJahr);
                            parameters.add(tage);
                        }
                        //check if we have less than a year
                        if (tage.getValue().intValue() < tageimJahr) {
                            taxMultiplier = tage.getValue().doubleValue() / tageimJahr;
                        }

                        // Without the partial rate method the relief reduces taxable wealth.
                        // Rate-defining wealth is reduced too, except for NE, which only rounds
                        // it. Deductions are spread across participations the same way as for
                        // income, and beteilbetrag is zeroed afterwards.
                        if (!dividende.isTeilSatzVerfahrenVermoegen()) {
                            BooleanParameter inVermoegen = (BooleanParameter) parameters.get(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, BooleanParameter.class);
                            if (inVermoegen == null) {
                                addWarning(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                                        "beteiligungsabzug.in.vermoegen.staat.param.missing", getLocale()));
                                //use a default
                                inVermoegen = new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, false);
                                parameters.add(inVermoegen);
                            }
                            double totalBeteilabzug = 0.0;
                            if (!inVermoegen.getValue() && beteiligungInVermoegen  && anzQualBeteiligungen > 0  && qualBeteiligungen!= null && beteilbetrag > 0) {
                                //it is not yet in so subtract it
                                double totalAbzuege = 0.0;
                                for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                                    if (DividendPrivilegeRules.isAssetQualified(beteil, dividende)) {
                                        final double reducible = Math.min(beteilbetrag-totalAbzuege, beteil.getVermoegenBetrag());
                                        totalAbzuege += reducible;
                                        double abzug = reducible;
                                        abzug = reducible - reducible * DividendPrivilegeRules.getAssetReducedRate(beteil, dividende, module, steuerjahr);
                                        totalBeteilabzug += abzug;
                                        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.BeteiligungReduktionSteuerbarerVermoegen, -abzug, 0.0, 0.0));
                                    }
                                }
                            }

                            // roundIncomeAmount divides by 100 or 1000 depending on the module
                            // before Round.floorAmount and multiplies back. For NE, 123456 becomes
                            // 123.456 before flooring.
                            adjSteuerVermoegen = roundIncomeAmount(adjSteuerVermoegen - totalBeteilabzug, module, steuerjahr);

                            if (module == Module.NE) {
                                adjSatzVermoegen = roundIncomeAmount(adjSatzVermoegen, module, steuerjahr);
                            } else {
                                adjSatzVermoegen = roundIncomeAmount(adjSatzVermoegen - totalBeteilabzug, module, steuerjahr);
                            }
                            beteilbetrag = 0.0;
                        } else {
                            // Under the partial rate method both values are only rounded.
                            // beteilbetrag keeps the privileged slice for the participation parts
                            // further down.
                            adjSteuerVermoegen = roundIncomeAmount(adjSteuerVermoegen, module, steuerjahr);
                            adjSatzVermoegen = roundIncomeAmount(adjSatzVermoegen, module, steuerjahr);
                        }
                        tarifNumerus = adjSatzVermoegen;


                        // NE divides the rounded rate-defining wealth by the income splitting
                        // divisor for its splitting type and rounds it again. Only the tarif
                        // lookup uses this split value; the tax is still applied to the whole
                        // taxable wealth.
                        if (module == Module.NE && steuerjahr >= 2013) {
                            // NE splits the rate-defining wealth
                            tarifNumerus = roundIncomeThreshold(adjSatzVermoegen / taxRates.getEinkommenSplittingSatz(module,getTarifSplittingType(parameters, result.getWarnings())), module, steuerjahr);
                        }


                        // Special wealth tarifs return a per-mille rate, hence the division by
                        // 1000. For example 2.5 gives 0.0025, so 500000 of taxable wealth over a
                        // full year yields 1250 before rounding. For FR married couples below the
                        // wealth threshold the rate becomes 0.
                        if (stateTarif.isSpecial()) {
                            if (adjSteuerVermoegen > 0) {
                                double satz = roundPercentage(stateTarif.getSatz(tarifNumerus)/1000.0, module);
                                if (module == Module.FR && steuerjahr >= 2014 && getTarifSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete && tarifNumerus < taxRates.getFRParameters().getAssetsThresholdForMinimalTax()) {
                                    // FR: no wealth tax for married couples below the threshold
                                    satz = 0.0;
                                }
                                double steuer = roundAmountByModule(adjSteuerVermoegen * satz * taxMultiplier, module);
                                getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, adjSteuerVermoegen, satz, steuer));
                            }
                        } else {
                            // The tarif amount for tarifNumerus is rounded (ZG keeps it
                            // unrounded), zeroed for VD below the exemption, and turned into an
                            // average rate. Example: 1500 on 600000 gives 0.0025, so 400000 of
                            // taxable wealth over half a year (multiplier 0.5) yields 500.
                            double tarifSteuerbetrag = stateTarif.getSteuerbetrag(tarifNumerus);
                            tarifSteuerbetrag = roundSteuerbetrag(tarifSteuerbetrag, module);
                            if (module == Module.VD) {
                                if (getTarifSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete) {
                                    if (tarifNumerus < 112000.0) {
                                        //no cantonal state tax for married up to 112000 CHF net wealth
                                        tarifSteuerbetrag = 0.0;
                                    }
                                } else {
                                    if (tarifNumerus < 56000.0) {
                                        //no cantonal state tax for singles up to 56000 CHF net wealth
                                        tarifSteuerbetrag = 0.0;
                                    }
                                }

                            }
                            double tarifSatz;
                            // A zero tarifNumerus would divide by zero, so the rate is set to 0.
                            if (tarifNumerus == 0.0d) {
                                tarifSatz = 0.0d;
                            } else {
                                tarifSatz = tarifSteuerbetrag/tarifNumerus;
                            }
                            //remove the Beteilsanteil
                            double adjVermoegen = adjSteuerVermoegen - beteilbetrag;
                            double adjTarifBetragVermoegen = roundAmountByModule(adjVermoegen*taxMultiplier * tarifSatz, module);
                            getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, adjVermoegen, tarifSatz, adjTarifBetragVermoegen));
                            //handle the qualified Beteiligungen
                            if (dividende.isTeilSatzVerfahrenVermoegen() && beteilbetrag != 0 && qualBeteiligungen!= null && qualBeteiligungen.getValue().size()>0 && beteiligungInVermoegen) {
                                double totalAbzuege = 0.0;

                                for (final IQualBeteiligung beteil: qualBeteiligungen.getValue()) {
                                    if (DividendPrivilegeRules.isAssetQualified(beteil, dividende)) {
                                        double appliedBetrag = Math.min(beteilbetrag - totalAbzuege, beteil.getVermoegenBetrag());
                                        totalAbzuege += appliedBetrag;
                                        double betrag = 0;
                                        double beteilSatz = Round.trimPercent(tarifSatz * dividende.reduzierteSatzVermoegen());
                                        betrag = roundAmountByModule(appliedBetrag * beteilSatz * taxMultiplier, module);
                                        getSteuerKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, appliedBetrag, beteilSatz, betrag));
                                    }
                                }
                            }
                        }
                    } else {
                        // A tarif missing for the module is only a warning, and no main wealth
                        // part is added.
                        addWarning(result, new MissingDataWarning(getClass().getName()+".einfacheVermoegenssteuerStaat",
                                "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), module.toString()));
                    }
                }
                break;
        }

        // Stores the simple total, including the zero for BE below its threshold. It then runs
        // stateWealthTax only for its effect of writing Gp.VermoegenssteuerStaat; its returned
        // result is dropped.
        parameters.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));
        //make the state main calculation
        @SuppressWarnings("unused")
        IMethodResult<ISteuerKalkulation> subResult = stateWealthTax(parameters, result);
        return result;
    }

    /**
     * Computes the simple state income and wealth tax together.
     * @param parameters The basic input parameters to the calculation.
     * @return The simple state tax result
     */
    public IMethodResult<ISteuerKalkulation> simpleStateWealthTax(final IParameters parameters) {
        // Income parts are copied first, then wealth parts, and their sum is stored as
        // Gp.EinfacheStaatssteuer. VS is refused with an error. If either half fails, the method
        // returns what it has gathered so far, warnings included, without writing the total.
        final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());

        Module module;
        try {
            module = parameters.getModule();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName()+".simpleStateWealthTax",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        if (module == Module.VS) {
            addError(result, new CalculationErrorWarning(getClass().getName()+".simpleStateWealthTax", "vs.no.simple.state.tax", getLocale()));
            return result;
        }
        // For the modules they compute themselves, each simple call also runs its scaling step, so
        // Gp.EinkommenssteuerStaat and Gp.VermoegenssteuerStaat are written along the way.
        IMethodResult<ISteuerKalkulation> incomes = einfacheEinkommenssteuerStaat(parameters);
        if (incomes.getWarnings().size() > 0) {
            result.getWarnings().add(incomes.getWarnings());
        }
        if (!incomes.isSucceeded()) {
            return result;
        }
        for (final ISteuerKalkulationTeil teil: incomes.getResult().getKalkulationsDetails()) {
            getSteuerKalkulation(result).addTeil(teil);
        }

        // make wealth calculation
        IMethodResult<ISteuerKalkulation> wealth = einfacheVermoegenssteuerStaat(parameters);
        if (wealth.getWarnings().size() > 0) {
            result.getWarnings().add(wealth.getWarnings());
        }
        if (!wealth.isSucceeded()) {
            return result;
        }
        for (final ISteuerKalkulationTeil teil: wealth.getResult().getKalkulationsDetails()) {
            getSteuerKalkulation(result).addTeil(teil);
        }
        parameters.add(new AmountParameter(Gp.EinfacheStaatssteuer, result.getResult().getTotalSteuerBetrag()));
        return result;
    }

    /**
     * Compute the (combined) state tax (income and wealth tax added together)
     *
     * @param parameters The basic parameters
     * @return The state tax calculation result
     */
    public IMethodResult<ISteuerKalkulation> stateTax(final IParameters parameters) {
        // VS merges its results through IncomeTaxCalculator, and BS computes its whole state tax
        // itself. Other modules run income and then wealth, add both sets of warnings and detail
        // parts to one result, and store the sum as Gp.Staatssteuer.
        final MethodResult<ISteuerKalkulation> result = new MethodResult<ISteuerKalkulation>();
        result.setResult(new SteuerKalkulation());

        Module module;
        try {
            module = parameters.getModule();
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName()+".stateTax","std.parameter.missing", getLocale(),
                    e.getParameter().toString()));
            return result;
        }

        switch(module) {
            case VS:
                return new IncomeTaxCalculator(getTaxDataProvider(), getLocale()).mergeStateTaxResults(parameters, result, this);
            case BS:
                return new BsTaxCalculator(getTaxDataProvider(), getLocale()).calculateStateTax(parameters, this);
            default:
                IMethodResult<ISteuerKalkulation> stateIncomeTax = getEinkommenssteuerStaat(parameters);
                IMethodResult<ISteuerKalkulation> stateWealthTax = getStateWealthTax(parameters);


                result.getWarnings().add(stateIncomeTax.getWarnings());
                result.getWarnings().add(stateWealthTax.getWarnings());
                // The parts of both halves are merged without checking isSucceeded. A failed half
                // shows through its warnings and whatever parts it holds.
                getSteuerKalkulation(result).addAll(stateIncomeTax.getResult().getKalkulationsDetails());
                getSteuerKalkulation(result).addAll(stateWealthTax.getResult().getKalkulationsDetails());
                parameters.add(new AmountParameter(Gp.Staatssteuer, result.getResult().getTotalSteuerBetrag()));
                return result;
        }
    }

    /**
     * Determines the tarif splitting type.
     * Results:
     * TarifSplittingType.Verheiratete, TarifSplittingType.SingleMitKinder_VD or
     * TarifSplittingType.NoSplitting
     * @param parameters The basic calculation parameters
     * @param warnings Warning collector
     * @return The type of the necessary tarif splitting
     */
    public TarifSplittingType getTarifSplittingType(IParameters parameters, WarningsCollection warnings) {
        Module module;
        int steuerjahr;
        // nanzKinderFaktor is the explicit cantonal child factor (a null value counts as 0), or
        // else the child count from TaxCalculationService. BL, GE and SO add the parent deduction
        // factor to it. If counting children fails, the method returns NoSplitting with a warning.
        double nanzKinderFaktor = 0.0;
        try {
            module = parameters.getModule();
            steuerjahr = parameters.getSteuerjahr();
        } catch (MissingDataException e) {
            warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return TarifSplittingType.NoSplitting;
        }


        try {
            final NumberParameter kinderAbzug = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
            if (kinderAbzug == null) {
                final TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());
                nanzKinderFaktor = service.getChildrenCount(parameters, warnings);
            } else {
                nanzKinderFaktor = kinderAbzug.getValue()==null?0:kinderAbzug.getValue().doubleValue();
            }
            if (module == Module.BL || module == Module.GE || module == Module.SO) {
                // BL, GE and SO count the parent deduction factor as well
                final NumberParameter elternAbzug = (NumberParameter) parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
                if (elternAbzug != null) {
                    nanzKinderFaktor += elternAbzug.getValue().doubleValue();
                }

            }
        } catch (TaxCalculationException e) {
            warnings.add(new CalculationErrorWarning(this.getClass().getName()+".getTarifSplittingType",
                    "error.calculating.children.count", getLocale(),  e.getMessage()));
            return TarifSplittingType.NoSplitting;
        }
        // For VD tax years meeting the year check, married and registered partners get
        // Verheiratete. Others with a positive child factor and not in concubinage get
        // SingleMitKinder_VD, and everyone else gets NoSplitting. A missing civil status counts as
        // ledig and a missing concubinage flag as false; both defaults are stored. Every path in
        // this block returns.
        if (module == Module.VD && steuerjahr >= 2011) {
            ZivilstandParameter zstand = (ZivilstandParameter) parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zstand == null) {
                warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                        "std.taxrates.missing.civil.status", getLocale()));
                zstand = new ZivilstandParameter(Zivilstand.ledig);
                parameters.add(zstand);
            }
            switch(zstand.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                    BooleanParameter konkubinat = (BooleanParameter) parameters.get(Gp.Konkubinat, BooleanParameter.class);
                    if (konkubinat == null) {
                        warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                                "std.taxrates.missing.concubinate.flag", getLocale()));
                        konkubinat = new BooleanParameter(Gp.Konkubinat, false);
                        parameters.add(konkubinat);
                    }
                    if (konkubinat.getValue()) {
                        return TarifSplittingType.NoSplitting;
                    } else if (nanzKinderFaktor > 0) {
                        return TarifSplittingType.SingleMitKinder_VD;
                    } else {
                        return TarifSplittingType.NoSplitting;
                    }
            }
        }

        // GE and JU follow the VD rules, except that unmarried persons with children and no
        // concubinage get Verheiratete instead of a separate type.
        if (module == Module.GE || module == Module.JU) {
            ZivilstandParameter zstand = (ZivilstandParameter) parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zstand == null) {
                warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                        "std.taxrates.missing.civil.status", getLocale()));
                zstand = new ZivilstandParameter(Zivilstand.ledig);
                parameters.add(zstand);
            }
            switch(zstand.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return TarifSplittingType.Verheiratete;
                default:
                    BooleanParameter konkubinat = (BooleanParameter) parameters.get(Gp.Konkubinat, BooleanParameter.class);
                    if (konkubinat == null) {
                        warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                                "std.taxrates.missing.concubinate.flag", getLocale()));
                        konkubinat = new BooleanParameter(Gp.Konkubinat, false);
                        parameters.add(konkubinat);
                    }
                    if (konkubinat.getValue()) {
                        return TarifSplittingType.NoSplitting;
                    } else if (nanzKinderFaktor > 0) {
                        return TarifSplittingType.Verheiratete;
                    } else {
                        return TarifSplittingType.NoSplitting;
                    }
            }
        } else {
            // All other modules, and VD years before its check, start from the civil status, which
            // defaults to ledig when missing.
            ZivilstandParameter zstand = (ZivilstandParameter) parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zstand == null) {
                warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                        "std.taxrates.missing.civil.status", getLocale()));
                //Use default
                zstand = new ZivilstandParameter(Zivilstand.ledig);
                parameters.add(zstand);
            }
            // SZ grants no splitting to unmarried persons with children
            if (module != Module.SZ && (zstand.getValue() != Zivilstand.verheiratet) && (nanzKinderFaktor > 0)) {
                // some modules give no splitting if the parent deduction factor is explicitly zero
                if (module == Module.FR || module == Module.NE || module == Module.VS || module == Module.SH ||
                        module == Module.SO || module == Module.AG) {
                    // For FR, NE, VS, SH, SO and AG, a parent factor given explicitly as 0 blocks
                    // splitting, while an absent parameter does not.
                    final NumberParameter elternAbzug = (NumberParameter) parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
                    //if not given at all don't care
                    if (elternAbzug != null && elternAbzug.getValue().doubleValue() == 0.0) {
                        return TarifSplittingType.NoSplitting;
                    }

                }

                // Outside SZ, any taxpayer not married who has a positive child factor gets
                // married splitting here. This covers every other civil status, widowed persons
                // and registered partners included, before the per-status rules below are reached.
                return TarifSplittingType.Verheiratete;
            }
            // Without children, married persons, registered partners, widowed persons and
            // surviving partners go through the per-module rules. Any other status ends as
            // NoSplitting.
            switch (zstand.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                case verwitwet:
                case ueberlebende_Partner:
                    try {
                        switch (parameters.getModule()) {
                            case BL:
                                // BL splits a widowed person or surviving partner only in the tax
                                // year of the change. The default date stored for a missing one
                                // lies in the previous year, so the result is NoSplitting.
                                // Calendar.set takes a zero-based month, so month 1 is February;
                                // only the year is compared.
                                if (zstand.getValue() == Zivilstand.verwitwet ||
                                        zstand.getValue() == Zivilstand.ueberlebende_Partner) {
                                    // a missing date is assumed to be in the previous year
                                    final DateParameter widowedDate = (DateParameter) parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                                    DateParameter adjDate = widowedDate;
                                    if (widowedDate == null || widowedDate.getValue() == null) {
                                        warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                                                "std.missing.widowed.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        //we want last year's year
                                        cal.set(parameters.getSteuerjahr()-1, 1, 1);
                                        adjDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        parameters.add(adjDate);
                                    }
                                    final Calendar widowedCal = Calendar.getInstance();
                                    widowedCal.setTime(adjDate.getValue());
                                    final int widowYear = widowedCal.get(Calendar.YEAR);
                                    if (widowYear == parameters.getSteuerjahr()) {
                                        // in BL only if the tax period is exactly the same year the
                                        // married couples tarif applies.
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                if (zstand.getValue() == Zivilstand.verwitwet ||
                                        zstand.getValue() == Zivilstand.ueberlebende_Partner) {
                                    return TarifSplittingType.NoSplitting;
                                }
                                break;
                            case SO:
                                // SO splits while the tax year is at most two years after the year
                                // of the change: a change in year Y-2 still splits, one in Y-3
                                // does not. The default date for a missing one is three years
                                // back, so the result is NoSplitting.
                                if (zstand.getValue() == Zivilstand.verwitwet ||
                                        zstand.getValue() == Zivilstand.ueberlebende_Partner) {
                                    final DateParameter widowedDate = (DateParameter) parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                                    DateParameter adjDate = widowedDate;
                                    if (widowedDate == null || widowedDate.getValue() == null) {
                                        warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                                                "std.missing.widowed.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        //a missing date is assumed three years back, so no splitting applies
                                        cal.set(parameters.getSteuerjahr()-3, 1, 1);
                                        adjDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        parameters.add(adjDate);
                                    }
                                    final Calendar widowedCal = Calendar.getInstance();
                                    widowedCal.setTime(adjDate.getValue());
                                    final int widowYear = widowedCal.get(Calendar.YEAR);
                                    if (parameters.getSteuerjahr()-widowYear <= 2) {
                                        // in SO splitting applies up to two years after widowhood
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                if (zstand.getValue() == Zivilstand.verwitwet ||
                                        zstand.getValue() == Zivilstand.ueberlebende_Partner) {
                                    return TarifSplittingType.NoSplitting;
                                }
                                break;
                            case ZH:
                                // For married or registered ZH taxpayers the year of the change is
                                // read, and a previous-year default is stored with a warning when
                                // it is missing. A change in or after the tax year returns
                                // Verheiratete directly.
                                if (zstand.getValue() == Zivilstand.verheiratet ||
                                        zstand.getValue() == Zivilstand.eingetragene_Partnerschaft) {
                                    // look if there was a change in Verheiratet
                                    final DateParameter marriageDate = (DateParameter) parameters.get(Gp.ZivilstandAenderungsDatum, DateParameter.class);
                                    DateParameter adjDate = marriageDate;
                                    if (marriageDate == null || marriageDate.getValue() == null) {
                                        warnings.add(new MissingDataWarning(getClass().getName()+".getTarifSplittingType",
                                                "std.missing.marriage.date", getLocale()));
                                        Calendar cal = Calendar.getInstance();
                                        //a missing date is assumed to be in the previous year
                                        cal.set(parameters.getSteuerjahr()-1, 1, 1);
                                        adjDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
                                        parameters.add(adjDate);
                                    }
                                    final Calendar marriedCal = Calendar.getInstance();
                                    marriedCal.setTime(adjDate.getValue());
                                    final int marriageYear = marriedCal.get(Calendar.YEAR);
                                    if (marriageYear >= parameters.getSteuerjahr()) {
                                        // in ZH the change can be anywhere during the year
                                        return TarifSplittingType.Verheiratete;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (MissingDataException e) {
                        // The module and tax year are read again inside the switch. If either
                        // throws here, the method returns NoSplitting with a warning.
                        warnings.add(new MissingDataWarning(getClass().getName() + ".getTarifSplittingType",
                                "std.parameter.missing", getLocale(), e.getParameter().toString()));
                        // return no splitting
                        return TarifSplittingType.NoSplitting;
                    }
                    // After the module rules, widowed persons and surviving partners end without
                    // splitting, while married and registered partners get Verheiratete.
                    if (zstand.getValue() == Zivilstand.verwitwet ||
                            zstand.getValue() == Zivilstand.ueberlebende_Partner) {
                        return TarifSplittingType.NoSplitting;
                    }
                    return TarifSplittingType.Verheiratete;
                default:
                    // no splitting
                    break;
            }
        }
        // no splitting
        return TarifSplittingType.NoSplitting;
    }

    private Tarif calculateDoubleTarif(final boolean vermoegen, final IParameters parameters, final WarningsCollection warnings) {
        // doppelTarif becomes true for children: an explicit cantonal factor above 0, or a
        // positive counted number. JU concubinage removes it again. Married or registered civil
        // status also sets it. The result is then the family or the base tarif of the requested
        // kind.
        boolean doppelTarif = false;
        ZivilstandParameter zivilstand = (ZivilstandParameter) parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
        final Tarif tarif;
        try {
            final NumberParameter kinderParam = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
            if (kinderParam == null) {
                final TaxCalculationService taxService = new TaxCalculationService(getTaxDataProvider(), getLocale());
                final double nanzKinder = taxService.getChildrenCount(parameters, warnings);
                doppelTarif = nanzKinder > 0;
            } else {
                doppelTarif = kinderParam.getValue() != null && kinderParam.getValue() > 0.0;
            }

            try {
                if (doppelTarif && (parameters.getModule() == Module.JU)) {
                    // but not for concubinage
                    final BooleanParameter jpLebengemeinschaft = (BooleanParameter) parameters.get(Gp.Konkubinat, BooleanParameter.class);
                    if (jpLebengemeinschaft != null && Boolean.TRUE.equals(jpLebengemeinschaft.getValue())) {
                        doppelTarif = false;
                    }

                }
            } catch (MissingDataException e) {
                warnings.add(new MissingDataWarning(this.getClass().getName()+".doppelTarifKalkulieren",
                        "std.parameter.missing", getLocale(), e.getParameter().toString()));
            }
        } catch (TaxCalculationException e) {
            // ignore, children can't be computed
        }
        // The civil status is read before the child check but defaulted only here. The default
        // ledig is stored in parameters.
        if (zivilstand == null) {
            warnings.add(new MissingDataWarning(getClass().getName()+".calculateDoubleTarif",
                    "std.taxrates.missing.civil.status", getLocale()));
            zivilstand = new ZivilstandParameter(Zivilstand.ledig);
            parameters.add(zivilstand);
        }
        if (!doppelTarif) {
            switch(zivilstand.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    doppelTarif = true;
                    break;
                default:
                    break;
            }
        }
        if (doppelTarif) {
            if (vermoegen) {
                tarif = Tarif.VermoegenFamilientarif;
            } else {
                tarif = Tarif.EinkommenFamilientarif;
            }
        } else {
            if (vermoegen) {
                tarif = Tarif.VermoegenGrundtarif;
            } else {
                tarif = Tarif.EinkommenGrundtarif;
            }
        }
        return tarif;
    }

    public double getKantonalSteuerfuss(final IParameters parameters, final WarningsCollection warnings) throws MissingDataException {
        // Returns the module's tax factor as a multiplier. The first group stores it as a
        // percentage, which is divided by 100 and passed to Round.trimPercent (115 gives 1.15
        // before trimming). GE and BS always use 1.0, and the third group already stores a
        // multiplier. Missing tax data for the year, or a module outside every group, leaves 1.0;
        // the missing data also adds a warning.
        double fuss = 1.0;
        final Module module = parameters.getModule();
        final int taxYear = parameters.getSteuerjahr();
        final ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
        if (rates != null) {
            final double faktor = rates.getModuleData(module).getModuleSteuerfuss();
            switch (module) {
                case AG:
                case AI:
                case FR:
                case GL:
                case GR:
                case NE:
                case SG:
                case SH:
                case SO:
                case SZ:
                case TG:
                case UR:
                case VD:
                case TI:
                case ZG:
                case BL:
                case ZH:
                case FL:
                    fuss = Round.trimPercent(faktor / 100);
                    break;
                case GE:
                case BS:
                    fuss = 1.0;
                    break;
                case OW:
                case NW:
                case VS:
                case AR:
                case BE:
                case JU:
                case LU:
                    fuss = faktor;
                    break;
                default:
                    break;
            }
        } else {
            new MissingDataWarning(this.getClass().getName()+".getKantonalSteuerfuss",
                    "std.taxrates.missing.year", getLocale(), taxYear).addTo(warnings);
        }
        return fuss;
    }


    /**
     * Rounds the tax amounts of income parts: AG and BS through Round.floorAmount, ZG through
     * Round.roundDecimals, all others through Round.round05. Wealth parts use roundAmountByModule
     * instead.
     */
    public double roundAmount(final double amount, final Module module) {
        switch(module) {
            case AG:
                return Round.floorAmount(amount);
            case ZG:
                return Round.roundDecimals(amount);
            case BS:
                return Round.floorAmount(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * The wealth counterpart of roundAmount, with its own module choices. NW keeps two decimals
     * through Round.roundToScale, and BS uses Math.floor, so 1234.99 becomes 1234.0. SH, ZG and ZH
     * use Round.roundDecimals, the rest Round.round05.
     */
    public double roundAmountByModule(final double amount, final Module module) {
        switch(module) {
            case NW:
                return Round.roundToScale(amount, 2);
            case BS:
                return Math.floor(amount);
            case SH:
            case ZG:
            case ZH:
                return Round.roundDecimals(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Applied to the ordinary wealth tarif amount before the rate is derived from it. For ZG the
     * amount passes unchanged, so the derived rate keeps full precision.
     */
    private double roundSteuerbetrag(final double amount, final Module module) {
        switch(module) {
            case ZG:
                return amount;
            default:
                return roundAmountByModule(amount, module);
        }
    }

    /**
     * Rounds a tax amount depending on the module.
     * @param amount
     * @param module
     * @return
     */
    public double roundTaxAmount(final double amount, final Module module) {
        // Rounds steuerMax, the scaled total that the balancing parts aim for. ZG, SH and SZ use
        // Round.roundDecimals, ZH uses Round.trimDecimals, and all others use Round.round05.
        switch(module) {
            case ZG:
            case SH:
            case SZ:
                return Round.roundDecimals(amount);
            case ZH:
                return Round.trimDecimals(amount);
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Rounds taxable and rate-defining wealth in einfacheVermoegenssteuerStaat. FR, SG and TG
     * divide by 100, the other listed modules by 1000; the quotient goes to Round.floorAmount and
     * is multiplied back. Unlisted modules keep the amount unchanged.
     */
    public double roundIncomeAmount(final double amount, final Module module, final int taxYear) {
        switch (module) {
            case FR:
            case SG:
            case TG:
                return Round.floorAmount(amount/100.0) * 100;
            case NE:
            case SH:
            case SZ:
                return Round.floorAmount(amount/1000.0) * 1000;
            case UR:
                return Round.floorAmount(amount/1000.0) * 1000;
            case GR:
            case OW:
            case VD:
            case AG:
            case GL:
            case AR:
            case BE:
            case JU:
            case LU:
            case ZG:
                return Round.floorAmount(amount/1000.0) * 1000;
            case TI:
                return Round.floorAmount(amount/1000.0) * 1000;
            case ZH:
                return Round.floorAmount(amount/1000.0) * 1000;
            case BS:
                return Round.floorAmount(amount/1000.0) * 1000;
            default:
                return amount;
        }
    }

    /**
     * Used for NE's split rate-defining wealth, and rounds exactly as roundIncomeAmount does.
     */
    public double roundIncomeThreshold(final double amount, final Module module, final int taxYear) {
        return roundIncomeAmount(amount, module, taxYear);
    }


    /**
     * Rounds taxable income in einfacheEinkommenssteuerStaat and calculateChildAllowance, and
     * serves as the fallback of roundTaxBase. Listed modules divide by 100, pass the quotient to
     * Round.floorAmount and multiply by 100; all others use Round.round05.
     */
    public double roundWealthAmount(final double amount, final Module module, final int taxYear) {
        switch (module) {
            case AG:
            case FR:
            case GL:
            case SG:
            case SH:
            case SZ:
            case TG:
            case UR:
            case VD:
            case AR:
            case BE:
            case JU:
            case LU:
            case ZG:
                return Round.floorAmount(amount/100.0) * 100;
            case OW:
            case NE:
                return Round.floorAmount(amount/100.0) * 100;
            case TI:
                return Round.floorAmount(amount/100.0) * 100;
            case ZH:
                return Round.floorAmount(amount/100.0) * 100;
            case BS:
                return Round.floorAmount(amount/100.0) * 100;
            default:
                return Round.round05(amount);
        }
    }

    /**
     * Rounds rate-defining income before splitting. NW and TG use a step of 100 through
     * Round.floorAmount, and every other module goes through roundWealthAmount.
     */
    public double roundTaxBase(final double amount, final Module module, final int taxYear) {
        switch (module) {
            case NW:
            case TG:
                return Round.floorAmount(amount/100.0) * 100;
            default:
                return roundWealthAmount(amount, module, taxYear);
        }
    }


    /**
     * Applied to the split rate-defining income. AG keeps it unrounded; other modules reuse
     * roundTaxBase, so for them the value stored as Gp.SatzBestimmendesEinkommenBeiSplitting has
     * gone through rounding both before and after the split.
     */
    public double roundTaxableAmount(final double amount, final Module module, final int taxYear) {
        switch (module) {
            case AG:
                return amount;
            default:
                return roundTaxBase(amount, module, taxYear);
        }
    }

    /**
     * Rounds the rates of scaled income parts, special tarifs and participation parts. ZH uses
     * Round.trimToScale to 5 places and TI uses Round.roundToScale to 7; every other module keeps
     * the rate unchanged.
     */
    public double roundToTaxScale(final double amount, final Module module) {
        switch (module) {
            case ZH:
                return Round.trimToScale(amount, 5);
            case TI:
                return Round.roundToScale(amount, 7);
            default:
                return amount;
        }
    }

    /**
     * Rounds wealth rates, both the scaled and balancing parts and the special tarif rate. TI, ZG
     * and NE go to 7 places through Round.roundToScale; all others go through Round.trimPercent.
     */
    public double roundPercentage(final double amount, final Module module) {
        switch (module) {
            case TI:
            case ZG:
            case NE:
                return Round.roundToScale(amount, 7);
            default:
                return Round.trimPercent(amount);
        }
    }

}
