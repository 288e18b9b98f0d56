/*
 * Builds one tax calculation with a real estate tax part for each property of the parameters'
 * module. realEstateTax and propertyTax both start from calculate. realEstateTax then passes the
 * calculation to total under Gp.Liegenschaftssteuer; propertyTax returns the calculation itself.
 */
package unnamed;

import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Real estate tax on the tax value of each property in the module, at the rate the tax data give
 * (GE, by whether the owner uses it himself). For other modules the data hold no rate for
 * natural persons; their properties give a warning and no tax part.
 */
public class PropertyTaxCalculator extends TaxCalculatorBase {

    public PropertyTaxCalculator(ITaxDataProvider taxDataProvider) {
        super(taxDataProvider);
    }

    public PropertyTaxCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * The real estate tax, stored as Gp.Liegenschaftssteuer.
     */
    public IMethodResult<Double> realEstateTax(IParameters parameters) {
        return total(calculate(parameters), parameters, Gp.Liegenschaftssteuer);
    }

    public IMethodResult<ISteuerKalkulation> propertyTax(IParameters parameters) {
        return calculate(parameters);
    }

    public IMethodResult<ISteuerKalkulation> calculate(IParameters parameters) {
        final MethodResult<ISteuerKalkulation> result = newKalkulation();
        // getTaxRates is given the result and this method's name; when it yields no rates, the
        // still empty calculation is returned as it is.
        final ITaxRates rates = getTaxRates(parameters, result, getClass().getName() + ".calculate");
        if (rates == null) {
            return result;
        }
        final Module module = moduleOf(parameters);
        final LiegenschaftenParameter liegenschaften = (LiegenschaftenParameter) parameters.get(Gp.Liegenschaften, LiegenschaftenParameter.class);
        // A missing property list gives an empty calculation, not an error.
        if (liegenschaften == null) {
            return result;
        }
        for (Liegenschafft liegenschaft : liegenschaften.getValue()) {
            // Properties of other modules are skipped, so a calculation taxes only the properties
            // of its own module.
            if (liegenschaft.getModule() != module) {
                continue;
            }
            final double satz;
            switch (module) {
                case GE:
                    satz = rates.getGEParameters().getLiegenschaftsteuersatz(Betriebstyp.NatuerlichePerson, liegenschaft.isSelbstbenuetzt());
                    break;
                // The module is the same for every property, so the first property of any module
                // other than GE ends the loop. That adds a single warning, and no part is added
                // for any property.
                default:
                    addWarning(result, new MissingDataWarning(getClass().getName() + ".calculate",
                            "std.taxrates.missing.kantonal.tarif", getLocale(), Cpid.Liegenschaftssteuer.toString(), module.toString()));
                    return result;
            }
            final double wert = liegenschaft.getSteuerwert();
            // Each property gives its own part, holding its tax value, the rate and the product
            // rounded by Round.round05; for example, a value of 400000 at a rate of 0.0015 gives
            // 600 before rounding.
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.Liegenschaftssteuer, wert, satz, Round.round05(wert * satz)));
        }
        return result;
    }
}
