package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

/**
 * The provider TaxRatesFactory keeps once a year's data has been loaded: it loads nothing more and
 * answers only with the years TaxRatesFactory already holds.
 */
public class NoOpTaxDataProvider implements ITaxDataProvider {

    @Override
    public ITaxRates getTaxData(int year) {
        synchronized (TaxRatesFactory.taxRatesByYear) {
            return TaxRatesFactory.taxRatesByYear.get(year);
        }
    }

    @Override
    public boolean haveTaxData(int year) {
        synchronized (TaxRatesFactory.taxRatesByYear) {
            return TaxRatesFactory.taxRatesByYear.containsKey(year);
        }
    }
}
