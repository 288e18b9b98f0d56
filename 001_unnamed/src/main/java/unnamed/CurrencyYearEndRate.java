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
		if (code == null) {
			return null;
		}
		if ("CHF".equals(code)) {
			return BigDecimal.ONE;
		}
		Module module = getModule(getGlobals(context), getCanton(context));
		ICHKursliste3 prices = module != null ? KurslisteService.getInstance().get(module.name()) : null;
		Waehrung currency = prices != null ? prices.getWaehrung(code.toString()) : null;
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
