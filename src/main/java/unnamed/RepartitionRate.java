package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The share of a part in the total, as the taxes are apportioned by it; null without a total.
 * <pre>
 * repartitionRate(part, total)
 * </pre>
 */
public class RepartitionRate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "repartitionRate";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(part, total)";
	}

	@Override
	protected int getMinArgs() {
		return 2;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		BigDecimal part = getAmount(0, context);
		BigDecimal total = getAmount(1, context);
		if (part == null || total == null || total.signum() == 0) {
			return null;
		}
		return part.divide(total, MathContext.DECIMAL64);
	}
}
