package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcService;
import java.math.BigDecimal;

/**
 * A deduction of the module's amount for each person or child counted, taken from the settings of one calculation
 * service; reduced to the tax period unless the subclass says otherwise.
 * <pre>
 * name(globalsIntf, count [, cantonCode])
 * </pre>
 */
public abstract class PerCountDeduction extends TaxFunction {

	/** The name of the count argument in the signature. */
	protected abstract String getCountName();

	/** The calculation service whose settings hold the amount. */
	protected abstract Class<? extends TaxCalcService<CalculatorSettings>> getService();

	/** The module's amount for each one counted. */
	protected abstract BigDecimal getAmountPerCount(CalculatorSettings settings);

	/** Whether the amount is reduced to the tax period. */
	protected boolean isReducedToTaxPeriod() {
		return true;
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, " + getCountName() + " [, cantonCode])";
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
		int count = getCount(1, context);
		if (count <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(getService(), context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.multiply2(getAmountPerCount(settings), BigDecimal.valueOf(count));
		return isReducedToTaxPeriod() ? reduceToTaxPeriod(amount, globals, getCanton(context)) : amount;
	}
}
