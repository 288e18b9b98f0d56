package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The inverse of the repartition rate: the total in the part, to extend a part to the total; null without a part.
 * <pre>
 * reverseRepartitionRate(part, total)
 * </pre>
 */
public class ReverseRepartitionRate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "reverseRepartitionRate";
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
		if (part == null || total == null || part.signum() == 0) {
			return null;
		}
		return total.divide(part, MathContext.DECIMAL64);
	}
}
