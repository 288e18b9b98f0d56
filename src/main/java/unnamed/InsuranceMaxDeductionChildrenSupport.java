package unnamed;

import java.math.BigDecimal;

/**
 * The part of the maximum insurance deduction granted for the supported children: the module's maximum for each child, reduced to the tax period.
 * <pre>
 * insuranceMaxDeductionChildrenSupport(globalsIntf, supportedChildrenCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionChildrenSupport extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionChildrenSupport";
	}

	@Override
	protected String getCountName() {
		return "supportedChildrenCount";
	}

	@Override
	protected Class<HealthInsuranceService> getService() {
		return HealthInsuranceService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.insuranceDeductionPerChild();
	}
}
