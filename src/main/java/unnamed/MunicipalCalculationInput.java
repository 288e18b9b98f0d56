/*
 * Computes municipal taxes as a calculation made of parts and sums those parts. municipalityTax
 * reads the module and the year's rates and hands VS and GE to their own calculators. For other
 * modules it takes the simple income tax (SZ: its own municipal one) and the simple wealth tax,
 * and splits each over the municipalities of the split parameter at each municipality's
 * Steuerfuss. The three total methods each run municipalityTax afresh and add up the part amounts,
 * filtered by basis. Missing data and calculation exceptions are recorded as errors on the result
 * and end the remaining steps.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;

/**
 * Municipal income and wealth tax: the simple state tax times the Steuerfuss (Gemeinde_NP) of
 * each municipality of the split, for the municipality's share. VS and GE have their own rules.
 */
public class MunicipalCalculationInput extends TaxCalculatorBase {

    public MunicipalCalculationInput(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public MunicipalCalculationInput(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The municipal income tax, stored as Gp.EinkommenssteuerGemeinde.
     */
    public IMethodResult<Double> localIncomeTax(IParameters parameters) {
        // Each total runs the whole municipality calculation again, so asking for income and
        // wealth tax separately computes it twice.
        return total(municipalityTax(parameters), parameters, Gp.EinkommenssteuerGemeinde, SteuerbasisNatur.Einkommen);
    }

    /**
     * The municipal wealth tax, stored as Gp.VermoegenssteuerGemeinde.
     */
    public IMethodResult<Double> localWealthTax(IParameters parameters) {
        return total(municipalityTax(parameters), parameters, Gp.VermoegenssteuerGemeinde, SteuerbasisNatur.Vermoegen);
    }

    /**
     * Income and wealth tax of the municipalities, stored as Gp.Gemeindesteuer.
     */
    public IMethodResult<Double> localTax(IParameters parameters) {
        // A null basis makes every part count, income and wealth together.
        return total(municipalityTax(parameters), parameters, Gp.Gemeindesteuer, null);
    }

    /**
     * The parts of the municipal income and wealth tax, per municipality of the split.
     */
    public IMethodResult<IGemeindesteuerKalkulation> municipalityTax(IParameters parameters) {
        final MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<IGemeindesteuerKalkulation>();
        // The result starts with an empty calculation, so even an early error return carries a
        // non-null calculation.
        result.setResult(new GemeindesteuerKalkulation());
        final Module module;
        final ITaxRates taxRates;
        try {
            module = parameters.getModule();
            taxRates = getTaxDataProvider().getTaxData(parameters.getSteuerjahr());
        } catch (MissingDataException e) {
            addError(result, new MissingDataWarning(getClass().getName() + ".municipalityTax",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        // The provider may have no data for the year; this is reported here instead of failing
        // later on a null.
        if (taxRates == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".municipalityTax",
                    "std.taxrates.missing.year", getLocale()));
            return result;
        }
        switch (module) {
            case VS:
                return new IncomeTaxCalculator(getTaxDataProvider(), getLocale()).calculateMunicipalIncomeTax(taxRates, parameters, result, this);
            case GE:
                final IncomeAndWealthTaxCalculator ge = new IncomeAndWealthTaxCalculator(getTaxDataProvider(), getLocale());
                ge.calculateMunicipalIncomeTax(taxRates, parameters, result, this);
                // The wealth tax is computed only when the income part succeeded, so one failure
                // does not add a second error.
                if (result.isSucceeded()) {
                    ge.calculateMunicipalWealthTax(taxRates, parameters, result, this);
                }
                return result;
            default:
                final TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());
                try {
                    // SZ has a simple municipal income tax of its own (without the state surcharges).
                    final double einkommen = module == Module.SZ ? service.getSimpleMunicipalIncomeTax(parameters, result.getWarnings())
                            : service.getSimpleStateIncomeTax(parameters, result.getWarnings());
                    addParts(taxRates, module, parameters, Gp.VGemeindeSplitEinkommen, Cpid.GemeindeEinkommenssteuer, einkommen, result);
                    // A failed income split ends the calculation before the wealth tax is
                    // computed.
                    if (!result.isSucceeded()) {
                        return result;
                    }
                    final double vermoegen = service.getSimpleStateWealthTax(parameters, result.getWarnings());
                    addParts(taxRates, module, parameters, Gp.VGemeindeSplitVermoegen, Cpid.GemeindeVermoegenssteuer, vermoegen, result);
                } catch (TaxCalculationException e) {
                    addError(result, new CalculationErrorWarning(getClass().getName() + ".municipalityTax",
                            "local.income.tax.calculation.error", getLocale(), e.getMessage()));
                }
                return result;
        }
    }

    private void addParts(ITaxRates taxRates, Module module, IParameters parameters, Gp splitKey, Cpid cpid, double einfacheSteuer,
            MethodResult<IGemeindesteuerKalkulation> result) {
        final GemeindeSplitParameter split = (GemeindeSplitParameter) parameters.get(splitKey, GemeindeSplitParameter.class);
        if (split == null) {
            // Without a split, a simple tax of exactly zero needs no parts and is not an error;
            // any other amount reports the split as missing.
            if (einfacheSteuer == 0.0) {
                // nothing to split
                return;
            }
            addError(result, new MissingDataWarning(getClass().getName() + ".municipalityTax",
                    "std.parameter.missing", getLocale(), splitKey.toString()));
            return;
        }
        for (IGemeindeSplit.ITeil teil : split.getValue().getTeilen()) {
            final IVGemeinde gemeinde = taxRates.getModuleData(module).getVGemeinden().getVGemeinde(teil.getGemeindeId());
            if (gemeinde == null) {
                addError(result, new MissingDataWarning(getClass().getName() + ".municipalityTax",
                        "std.missing.municipality", getLocale(), teil.getGemeindeId(), module.toString()));
                // Stops at the first unknown municipality; parts added before it remain, and later
                // ones are not added.
                return;
            }
            final double satz = toFactor(module, gemeinde.getSteuerfuss(SteuerfussTyp.Gemeinde_NP));
            // Example: a simple tax of 1000 with a share of 0.4 and a Steuerfuss of 120 in a
            // percent module gives a rate of 1.2, a basis of 400 and an amount of 480 before
            // rounding. In BE, a Steuerfuss of 1.54 gives 616.
            final double basis = einfacheSteuer * teil.getTeil();
            getMunicipalCalculation(result).addTeil(new GemeindesteuerKalkulationTeil(cpid, teil.getGemeindeId(), basis, satz,
                    roundByTable(basis * satz, module), teil.getTeil()));
        }
    }

    /**
     * OW, NW, AR, BE, JU and LU give the Steuerfuss as a multiplier (1.64); the others in percent
     * of the simple tax (65 for 0.65).
     */
    private static double toFactor(Module module, double steuerfuss) {
        // Any module not listed here, including one added later, has its Steuerfuss divided by
        // 100.
        switch (module) {
            case OW:
            case NW:
            case AR:
            case BE:
            case JU:
            case LU:
                return steuerfuss;
            default:
                return steuerfuss / 100.0;
        }
    }

    /**
     * Sums the parts of the given basis (all parts for null) and stores the sum under the key.
     */
    private IMethodResult<Double> total(IMethodResult<IGemeindesteuerKalkulation> kalkulation, IParameters parameters, Gp key, SteuerbasisNatur natur) {
        return total(kalkulation, () -> {
            double summe = 0.0;
            // Each part's amount was already rounded in addParts, so the total is a sum of rounded
            // amounts.
            for (IGemeindesteuerKalkulationTeil teil : kalkulation.getResult().getKalkulationsDetails()) {
                if (natur == null || teil.getBasisNatur() == natur) {
                    summe += teil.getSteuerBetrag();
                }
            }
            return summe;
        }, parameters, key);
    }

    /**
     * Rounds a municipal tax amount as the state tax amounts of the module are rounded.
     */
    public double roundByTable(double amount, Module module) {
        // A new state tax calculator is built for every rounded amount, once per part.
        return new StateTaxCalculator(getTaxDataProvider(), getLocale()).roundAmount(amount, module);
    }
}
