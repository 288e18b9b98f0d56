/*
 * Supplies tax rates per year by loading, via reflection, a class whose name contains the year. It
 * instantiates that class and returns it when it implements ITaxRates. If the class is missing,
 * cannot be instantiated or has the wrong type, the problem is logged and null is returned.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TaxRatesLoader implements ITaxDataProvider {
    private static final Logger LOG = Logger.getLogger(TaxRatesLoader.class.getName());

    @Override
    public ITaxRates getTaxData(int year) {
        // The year is appended to the package name without a separator, for example
        // com.beltavia.tax.dataN.TaxRates for year N.
        String clsName = getTaxRatesClassName(year);
        try {
            // newInstance needs an accessible no-argument constructor. Otherwise one of the two
            // exceptions below is caught.
            Class cls = Class.forName(clsName);
            Object obj = cls.newInstance();
            if (obj instanceof ITaxRates) {
                return (ITaxRates) obj;
            } else {
                LOG.severe("Class " + clsName + " does not implements ITaxRates interface");
            }
        } catch (ClassNotFoundException e) {
            // A missing year is logged at info level and leads to the null return below.
            LOG.info("Tax Rates for year " + year + " not found");
        } catch (InstantiationException e) {
            LOG.log(Level.SEVERE, "Failed to instantiate Tax Rates for year " + year, e);
        } catch (IllegalAccessException e) {
            LOG.log(Level.SEVERE, "Failed to instantiate Tax Rates for year " + year, e);
        }
        return null;
    }

    public boolean haveTaxData(int year) {
        try {
            // Class.forName returns a class or throws, so true means that the class exists. This
            // is not checked for ITaxRates and does not instantiate it.
            return Class.forName(getTaxRatesClassName(year)) != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String getTaxRatesClassName(int year) {
        return "com.beltavia.tax.data" + year + ".TaxRates";
    }
}
