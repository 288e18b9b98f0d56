package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

/**
 * The average rate of the year of a currency in Swiss francs for one unit, from the price list of the module; 1 for the franc, null when the price list is not loaded or lacks the currency.
 * <pre>
 * currencyYearAverageRate(globalsIntf, currencyCode [, cantonCode])
 * </pre>
 */
public class CurrencyYearAverageRate extends CurrencyYearEndRate {

	@Override
	public String getFunctionName() {
		return "currencyYearAverageRate";
	}

	@Override
	protected double rate(Waehrung currency) {
		return currency.getKurs();
	}
}
