package unnamed;

import java.math.BigDecimal;

/**
 * Support paid for children, deducted up to the module's maximum for each child.
 * <pre>
 * childSupportDeduction(globalsIntf, supportPaid, childSupportCount [, cantonCode])
 * </pre>
 */
public class ChildSupportDeduction extends CappedPerCountDeduction {

	@Override
	public String getFunctionName() {
		return "childSupportDeduction";
	}

	@Override
	protected String getAmountName() {
		return "supportPaid";
	}

	@Override
	protected String getCountName() {
		return "childSupportCount";
	}

	@Override
	protected Class<ChildSupportService> getService() {
		return ChildSupportService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.childSupportDeduction();
	}
}
