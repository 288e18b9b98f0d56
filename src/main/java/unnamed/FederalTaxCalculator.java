/*
 * Builds the federal income tax as a tax calculation with at most one part, which federalIncomeTax
 * then totals under Gp.EinkommenssteuerBund. federalTax needs the tax rates and the taxable
 * income, reads the rate-determining income if it is given, picks the tariff through
 * isFamilientarif and derives a rate from it. Missing data ends the method early, and the result
 * then carries a warning or an error instead of a part. federalTarif uses the same tariff choice
 * without calculating any tax.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Federal income tax from the federal tariffs: the tariff for married persons (Familientarif)
 * applies to married couples, registered partners and taxpayers living with children, the basic
 * tariff to everybody else. The rate is taken at the rate-determining income and applied to the
 * taxable income, both rounded down to whole hundreds.
 */
public class FederalTaxCalculator extends TaxCalculatorBase {

    public FederalTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public FederalTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The federal income tax, stored as Gp.EinkommenssteuerBund.
     */
    public IMethodResult<Double> federalIncomeTax(IParameters parameters) {
        // The calculation that federalTax builds is handed to total, so any warnings or missing
        // parts from federalTax carry over into this amount.
        return total(federalTax(parameters), parameters, Gp.EinkommenssteuerBund);
    }

    public IMethodResult<ISteuerKalkulation> federalTax(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".federalTax");
        if (rates == null) {
            return result;
        }
        // Taxable income is the one required input: without it an error, not a warning, is added
        // and the result has no part.
        final AmountParameter steuerbar = (AmountParameter) parameters.get(Gp.SteuerbaresEinkommenBund, AmountParameter.class);
        if (steuerbar == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".federalTax", "std.parameter.missing",
                    getLocale(), Gp.SteuerbaresEinkommenBund.toString()));
            return result;
        }
        final AmountParameter satzbestimmend = (AmountParameter) parameters.get(Gp.SatzbestimmendesEinkommenBund, AmountParameter.class);
        final double einkommen = hundreds(checkAmount(steuerbar.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenBund, parameters, result.getWarnings()));
        // Without a rate-determining income, the rate is taken at the taxable income itself,
        // already rounded to hundreds.
        final double satzEinkommen = satzbestimmend == null ? einkommen
                : hundreds(checkAmount(satzbestimmend.getValue(), getClass().getName(), Gp.SatzbestimmendesEinkommenBund, parameters, result.getWarnings()));

        // The family tariff applies when the civil status is married or a registered partnership,
        // or else when at least one child is counted.
        final Tarif tarif = isFamilientarif(parameters, result) ? Tarif.EinkommenFamilientarif : Tarif.EinkommenGrundtarif;
        final ITarif bundesTarif = rates.getFederalTarif().getTarif(tarif);
        if (bundesTarif == null) {
            addWarning(result, new MissingDataWarning(getClass().getName() + ".federalTax",
                    "std.taxrates.missing.federal.tarif", getLocale(), tarif.toString()));
            return result;
        }
        // An income of zero after rounding yields no part at all, and this also keeps the division
        // below from using a zero divisor.
        if (einkommen > 0.0 && satzEinkommen > 0.0) {
            // A special tariff gives a percentage, so it is divided by 100; any other tariff gives
            // a tax amount, which becomes an average rate. For example, a tax of 1,200 at a rate
            // income of 80,000 gives 0.015, and a taxable income of 60,000 then gives 900 before
            // round05.
            final double satz = bundesTarif.isSpecial() ? bundesTarif.getSatz(satzEinkommen) / 100.0
                    : bundesTarif.getSteuerbetrag(satzEinkommen) / satzEinkommen;
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerBund, einkommen, satz,
                    Round.round05(einkommen * satz)));
        }
        return result;
    }

    /**
     * The federal income tariff of the parameters.
     */
    public IMethodResult<Tarif> federalTarif(IParameters parameters) {
        final MethodResult<Tarif> result = new MethodResult<Tarif>();
        result.setResult(isFamilientarif(parameters, result) ? Tarif.EinkommenFamilientarif : Tarif.EinkommenGrundtarif);
        return result;
    }

    private boolean isFamilientarif(IParameters parameters, MethodResult<?> result) {
        final ZivilstandParameter zivilstand = (ZivilstandParameter) parameters.get(Gp.Zivilstand, ZivilstandParameter.class);
        if (zivilstand != null && (zivilstand.getValue() == Zivilstand.verheiratet || zivilstand.getValue() == Zivilstand.eingetragene_Partnerschaft)) {
            return true;
        }
        // If counting the children fails, the case is treated as having none, so the basic tariff
        // applies and a warning is recorded.
        try {
            return new TaxCalculationService(getTaxDataProvider(), getLocale()).getChildrenCount(parameters, result.getWarnings()) > 0;
        } catch (TaxCalculationException e) {
            addWarning(result, new CalculationErrorWarning(getClass().getName() + ".federalTax",
                    "std.error.calculating.children.count", getLocale()));
            return false;
        }
    }

    /**
     * Math.max keeps the result at zero or above, so a negative income never produces a negative
     * base.
     */
    private static double hundreds(double amount) {
        return Math.max(0.0, Round.floorAmount(amount / 100.0) * 100.0);
    }
}
