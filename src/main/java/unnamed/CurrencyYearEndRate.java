package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.Waehrung;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The rate at the end of the year of a currency in Swiss francs for one unit, from the price list of the module; 1 for the franc, null when the price list is not loaded or lacks the currency.
 * <pre>
 * currencyYearEndRate(globalsIntf, currencyCode [, cantonCode])
 * </pre>
 */
public class CurrencyYearEndRate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "currencyYearEndRate";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, currencyCode [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		Object code = getParam(1).evaluate(context);
		if (code == null || "CHF".equals(code)) {
			return rateOf(null, code);
		}
		Module module = getModule(getGlobals(context), getCanton(context));
		return rateOf(module != null ? KurslisteService.getInstance().get(module.name()) : null, code);
	}

	/**
	 * The rate of the currency of that code in the price list, for one unit: 1 for the franc, null
	 * without a code, a price list or the currency in it.
	 */
	public BigDecimal rateOf(ICHKursliste3 prices, Object code) {
		if ("CHF".equals(code)) {
			return BigDecimal.ONE;
		}
		Waehrung currency = prices != null && code != null ? prices.getWaehrung(code.toString()) : null;
		if (currency == null) {
			return null;
		}
		return BigDecimal.valueOf(rate(currency)).divide(BigDecimal.valueOf(currency.getPro() != 0 ? currency.getPro() : 1), MathContext.DECIMAL64);
	}

	/**
	 * The rate of the currency that this function gives.
	 */
	protected double rate(Waehrung currency) {
		return currency.getYearEndRate();
	}
}
