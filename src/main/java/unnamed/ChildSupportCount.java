package unnamed;

import java.math.BigDecimal;

/**
 * The number of children support is paid for: the entries of the list.
 * <pre>
 * childSupportCount(globalsIntf, supportedChildren [, cantonCode])
 * </pre>
 */
public class ChildSupportCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childSupportCount";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedChildren [, cantonCode])";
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
		return BigDecimal.valueOf(getCount(1, context));
	}
}
