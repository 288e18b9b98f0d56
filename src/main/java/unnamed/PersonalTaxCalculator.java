/*
 * Calculates the personal tax. calculate builds a calculation and returns it with no part when
 * rates or personal data are missing. Otherwise it counts the taxpayers who are not exempt and
 * adds one part: that count times the module's amount. personalTax hands this calculation and the
 * key Gp.PersoenlicheSteuer to total.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Personal tax: the module's amount per taxpayer who is not exempt.
 */
public class PersonalTaxCalculator extends TaxCalculatorBase {

    public PersonalTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public PersonalTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The personal tax, stored as Gp.PersoenlicheSteuer.
     */
    public IMethodResult<Double> personalTax(IParameters parameters) {
        return total(calculate(parameters), parameters, Gp.PersoenlicheSteuer);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        // Without rates, the result goes back as it is and no part is added.
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".calculate");
        if (rates == null) {
            return result;
        }
        final PersoenlicheDatenParameter daten = (PersoenlicheDatenParameter) parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        // A missing parameter and a parameter without a value are treated alike: a warning naming
        // Gp.PersoenlicheDaten is recorded and no part is added.
        if (daten == null || daten.getValue() == null) {
            addError(result, new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing",
                    getLocale(), Gp.PersoenlicheDaten.toString()));
            return result;
        }
        final double betrag = rates.getPersonalsteuerBetrag(moduleOf(parameters));
        int pflichtige = 0;
        for (Steuerpflichtige person : daten.getValue().getSteuerpflichtige()) {
            // Only an explicit TRUE exempts a person, so a null flag counts as liable. Persons
            // flagged TRUE, null and FALSE give 2.
            if (!Boolean.TRUE.equals(person.getPersonalTaxExempt())) {
                pflichtige++;
            }
        }
        // With an amount of 24 and 2 liable persons, the part is 2 × 24 = 48. A zero amount or no
        // liable person adds no part.
        if (betrag > 0.0 && pflichtige > 0) {
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Personalsteuer, pflichtige, betrag, pflichtige * betrag));
        }
        return result;
    }
}
