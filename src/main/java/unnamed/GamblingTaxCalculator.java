/*
 * Computes the tax part for lottery winnings and totals it under Gp.Spielgewinnsteuer. gamblingTax
 * runs calculate and hands its result to the base class's total. calculate first needs tax rates
 * from getTaxRates, and without them returns the fresh result with no part. For module NE, a
 * LotteryWinningsCalculation supplies the base, rate and tax amount, which are copied into a part
 * keyed Cpid.Spielgewinnsteuer. For every other module, a positive winnings amount adds only a
 * missing-tariff warning.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * Tax on lottery winnings. NE taxes them on their own (LotteryWinningsCalculation); for the other
 * modules the tax data hold no such rule, so winnings there give a warning and no tax part.
 */
public class GamblingTaxCalculator extends TaxCalculatorBase {

    public GamblingTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public GamblingTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The tax on lottery winnings, stored as Gp.Spielgewinnsteuer.
     */
    public IMethodResult<Double> gamblingTax(IParameters parameters) {
        return total(calculate(parameters), parameters, Gp.Spielgewinnsteuer);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        // A null from getTaxRates ends the calculation here, so the result getTaxRates was handed
        // comes back without any tax part.
        if (getTaxRates(parameters, result, getClass().getName() + ".calculate") == null) {
            return result;
        }
        final Module module = moduleOf(parameters);
        if (module == Module.NE) {
            final SteuerKalkulationTeil teil = new LotteryWinningsCalculation(getTaxDataProvider(), getLocale()).calculate(parameters);
            if (teil != null) {
                // The part is rebuilt with Cpid.Spielgewinnsteuer as its id, keeping the base,
                // rate and tax amount of the NE part; a null part adds nothing.
                getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, teil.getBasisBetrag(), teil.getSatz(), teil.getSteuerBetrag()));
            }
        } else {
            final AmountParameter gewinn = (AmountParameter) parameters.get(Gp.SpielGewinnBetrag, AmountParameter.class);
            // A missing parameter, or an amount of zero or less, gives neither a warning nor a tax
            // part.
            if (gewinn != null && gewinn.getValue() > 0.0) {
                addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate",
                        "std.taxrates.missing.kantonal.tarif", getLocale(), Cpid.Spielgewinnsteuer.toString(), module.toString()));
            }
        }
        return result;
    }
}
