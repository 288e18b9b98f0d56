/*
 * Caches tax rate data per tax year and loads a missing year lazily through an ITaxDataProvider,
 * which must be set beforehand. getTaxRates serves cached entries under a lock on the cache map.
 * getModuleData and the two getCurrent methods build on it, taking the year and module from the
 * server-mode defaults or from the application instance.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.DrTaxCalculatorCommonVersion;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaxRatesFactory {

	private static final Logger logger = Logger.getLogger(TaxRatesFactory.class.getName());

	static volatile Map<Integer, ITaxRates> taxRatesByYear = new HashMap<>();
	
	/**
	 * Throws even when reached through reflection, so the class stays a holder of static methods.
	 */
	private TaxRatesFactory() throws InstantiationException {
    	throw new InstantiationException("Attempt to instantiate factory class");
    }
	
	public static ITaxRates getTaxRates(int taxYear) {
		synchronized (taxRatesByYear) {
			Integer yearKey = taxYear;
			if (taxRatesByYear.containsKey(yearKey)) {
				return taxRatesByYear.get(yearKey);
			}
			// Without a provider the lookup is logged with a stack trace and null is returned;
			// nothing is cached, so a later call made after setTaxDataProvider can still load.
			if (taxDataProvider == null) {
				logger.log(Level.SEVERE, "Unexpected.", new Exception("TaxDataProvider is not yet set."));
				return null;
			}
			ITaxRates taxRates = taxDataProvider.getTaxData(taxYear);
			if (taxRates != null) {
				taxRatesByYear.put(yearKey, taxRates);
				taxDataProvider = new NoOpTaxDataProvider();
			} else {
				// A failed load is not cached, so the same year is requested from the provider
				// again on the next call.
				logger.severe("Failed to load tax rates data for year " + taxYear + ".");
			}
			if (DrTaxCalculatorCommonVersion.getInternalVersion() < 85) {
				logger.severe(
						"Module DrTaxCalculatorCommon needs to be updated expected internal version number >=85, " +
								"loaded version is " + DrTaxCalculatorCommonVersion.getInternalVersion());
			}
			return taxRatesByYear.get(yearKey);
		}
	}
	
	public static IModuleData getModuleData(String moduleId, int taxYear) {
		ITaxRates taxRates = getTaxRates(taxYear);
		if (null == taxRates) {
			return null;
		} else {
            IModuleData rval;
            // Any exception from resolving the module id or reading its data is logged and turned
            // into a null result.
            try {
                rval = taxRates.getModuleData(Module.valueOf(moduleId));
            } catch (Exception ex) {
                logger.log(Level.WARNING, "Module id" + moduleId + "doesn't exist");
                rval = null;
            }
            return rval;
		}
	}
	
	public static IModuleData getCurrentModuleData() {
	    String moduleId;
	    int year;
	    if (AppConfig.isServerMode()) {
            moduleId = AppContext.getDefaultModuleId();
            year = AppContext.getDefaultTaxYear();
	    } else {
            moduleId = AppContext.getInstance().getModuleId();
            year = AppContext.getInstance().getTaxYear();
	    }
	    return getModuleData(moduleId, year);
	}
	
	public static ITaxRates getCurrentTaxRates() {
		return getTaxRates(AppConfig.isServerMode() ? AppContext.getDefaultTaxYear() : AppContext.getInstance().getTaxYear());
	}
	
	
	private static ITaxDataProvider taxDataProvider;
	
	public static synchronized void setTaxDataProvider(TaxRatesLoader taxDataProvider) {
		// Only the first non-null provider is kept; later calls are ignored.
		if (TaxRatesFactory.taxDataProvider == null) {
			TaxRatesFactory.taxDataProvider = taxDataProvider;
		}
	}
	
	public static synchronized ITaxDataProvider getTaxDataProvider() {
		return taxDataProvider;
	}
	
}
