package unnamed;

import java.math.BigDecimal;

/**
 * Asset deduction for the children support is paid for: the module's deduction for each of them.
 * <pre>
 * childSupportAssetDeduction(globalsIntf, childSupportCount [, cantonCode])
 * </pre>
 */
public class ChildSupportAssetDeduction extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "childSupportAssetDeduction";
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
		return settings.childSupportAssetDeduction();
	}

	@Override
	protected boolean isReducedToTaxPeriod() {
		return false;
	}
}
