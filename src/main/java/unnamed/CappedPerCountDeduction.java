package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * An amount paid, deducted up to the module's maximum for each one counted.
 * <pre>
 * name(globalsIntf, amount, count [, cantonCode])
 * </pre>
 */
public abstract class CappedPerCountDeduction extends PerCountDeduction {

	/** The name of the amount argument in the signature. */
	protected abstract String getAmountName();

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, " + getAmountName() + ", " + getCountName() + " [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		BigDecimal amount = getAmount(1, context);
		int count = getCount(2, context);
		if (amount == null || amount.signum() <= 0 || count <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(getService(), context, globals);
		if (settings == null) {
			return null;
		}
		return DecimalMath.minStrict(amount, DecimalMath.multiply2(getAmountPerCount(settings), BigDecimal.valueOf(count)));
	}
}
