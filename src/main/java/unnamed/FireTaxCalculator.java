/*
 * Works out the fire service tax of a BL household as one calculation part. The steps are: find
 * the municipality's parameters through the first part of the income split, check that a taxpayer
 * is liable, pick the base the parameters name, apply the rate, clamp the amount to the minimum
 * and maximum, and store it. Missing input gives either a warning or an empty result. fireTax runs
 * calculate and hands its result to total under Gp.Feuerwehsteuer.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLFeuerwehrParam;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.Locale;

/**
 * Fire service tax, as the tax data hold it for the municipalities of BL: a rate of the base the
 * municipality names, kept between its minimum and maximum, due when a taxpayer of the household
 * is of the liable age and not exempt. Other modules have no fire service tax in the data.
 */
public class FireTaxCalculator extends TaxCalculatorBase {

    public FireTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public FireTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The fire service tax, stored as Gp.Feuerwehsteuer.
     */
    public IMethodResult<Double> fireTax(IParameters parameters) {
        return total(calculate(parameters), parameters, Gp.Feuerwehsteuer);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".calculate");
        // Without tax rates, or for any module other than BL, nothing is calculated and the result
        // holds no part.
        if (rates == null || moduleOf(parameters) != Module.BL) {
            return result;
        }
        final GemeindeSplitParameter split = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
        // A missing income split is the only missing input here that adds a warning.
        if (split == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing",
                    getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
            return result;
        }
        // Only the municipality of part 0 of the split is used, even when the income is split over
        // several municipalities.
        final IBLFeuerwehrParam param = rates.getBLParameters().getFeuerwehrParams(split.getValue().getTeil(0).getGemeindeId());
        // A municipality without fire service parameters, or a household with no liable taxpayer,
        // gives an empty result with no warning.
        if (param == null || !isPflichtig(parameters, param, rates.getSteuerjahr())) {
            return result;
        }
        final TaxCalculationService service = new TaxCalculationService(getTaxDataProvider(), getLocale());
        try {
            final double basis;
            double steuer;
            // The three tax bases come from TaxCalculationService, which may throw
            // TaxCalculationException. The income-and-wealth bases and the default case read
            // stored amounts instead.
            switch (param.getAbzugBasis()) {
                case Gemeindesteuer:
                    basis = service.getLocalTax(parameters, result.getWarnings());
                    steuer = basis * param.getSatz();
                    break;
                case Staatsteuer:
                    basis = service.getStateTax(parameters, result.getWarnings());
                    steuer = basis * param.getSatz();
                    break;
                case StaatsEinkommensteuer:
                    basis = service.getStateIncomeTax(parameters, result.getWarnings());
                    steuer = basis * param.getSatz();
                    break;
                case SteuerbaresEnkommenUndVermoegen:
                    basis = amount(parameters, Gp.SteuerbaresEinkommenStaat);
                    // Income and wealth are taxed at separate rates, but only income is reported
                    // as the basis. Income 80000 at 0.002 plus wealth 100000 at 0.001 gives 160 +
                    // 100 = 260.
                    steuer = basis * param.getSatz() + amount(parameters, Gp.SteuerbaresVermoegenStaat) * param.getSatz2();
                    break;
                default:
                    basis = amount(parameters, Gp.SteuerbaresEinkommenStaat);
                    steuer = basis * param.getSatz();
                    break;
            }
            // The minimum is applied first, so a maximum below the minimum wins. A maximum of 0 or
            // less means no cap. With minimum 50 and maximum 400, 30 becomes 50 and 500 becomes
            // 400.
            steuer = Math.max(steuer, param.getMinimum());
            if (param.getMaximum() > 0.0) {
                steuer = Math.min(steuer, param.getMaximum());
            }
            // Only the tax is passed through Round.round05; the basis and the first rate are
            // stored unrounded.
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Feuerwehr, basis, param.getSatz(), Round.round05(steuer)));
        } catch (TaxCalculationException e) {
            // A failure in any service call drops the whole part and leaves a calculation error
            // warning instead.
            addError(result, new CalculationErrorWarning(getClass().getName() + ".calculate", "error.calculating.fire.tax", getLocale()));
        }
        return result;
    }

    /**
     * A taxpayer whose age in the tax year lies in the liable range (an unknown age counts as
     * liable) and who is not exempt.
     */
    private boolean isPflichtig(IParameters parameters, IBLFeuerwehrParam param, int steuerjahr) {
        // Without personal data nobody is liable.
        final PersoenlicheDatenParameter daten = (PersoenlicheDatenParameter) parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        if (daten == null || daten.getValue() == null) {
            return false;
        }
        // One liable taxpayer is enough. Exempt taxpayers are skipped, and a taxpayer without a
        // birth date counts as liable at once.
        for (Steuerpflichtige person : daten.getValue().getSteuerpflichtige()) {
            if (person.isFeuerwehrPflichtBefreit()) {
                continue;
            }
            if (person.getGeburtsdatum() == null) {
                return true;
            }
            final Calendar cal = Calendar.getInstance();
            cal.setTime(person.getGeburtsdatum());
            // The age is the tax year minus the birth year, ignoring the birthday. Both ends of
            // the range count.
            final int alter = steuerjahr - cal.get(Calendar.YEAR);
            if (alter >= param.getAlterVon() && alter <= param.getAlterBis()) {
                return true;
            }
        }
        return false;
    }

    private static double amount(IParameters parameters, Gp key) {
        final AmountParameter param = (AmountParameter) parameters.get(key, AmountParameter.class);
        // A missing amount counts as 0, and a negative amount is raised to 0.
        return param == null ? 0.0 : Math.max(0.0, param.getValue());
    }
}
