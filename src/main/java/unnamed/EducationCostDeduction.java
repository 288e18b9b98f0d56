package unnamed;

import java.math.BigDecimal;

/**
 * Education costs of the children, deducted up to the module's maximum for each child.
 * <pre>
 * educationCostDeduction(globalsIntf, educationCosts, childrenCount [, cantonCode])
 * </pre>
 */
public class EducationCostDeduction extends CappedPerCountDeduction {

	@Override
	public String getFunctionName() {
		return "educationCostDeduction";
	}

	@Override
	protected String getAmountName() {
		return "educationCosts";
	}

	@Override
	protected String getCountName() {
		return "childrenCount";
	}

	@Override
	protected Class<EducationService> getService() {
		return EducationService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.educationCostDeduction();
	}
}
