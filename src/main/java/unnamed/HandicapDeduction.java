package unnamed;

import java.math.BigDecimal;

/**
 * The costs of a handicap borne by the taxpayer, deducted in full; none without costs.
 * <pre>
 * handicapDeduction(globalsIntf, handicapCosts [, cantonCode])
 * </pre>
 */
public class HandicapDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "handicapDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, handicapCosts [, cantonCode])";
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
		BigDecimal costs = getAmount(1, context);
		return costs != null && costs.signum() > 0 ? costs : null;
	}
}
