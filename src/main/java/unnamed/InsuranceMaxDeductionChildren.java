package unnamed;

import java.math.BigDecimal;

/**
 * The part of the maximum insurance deduction granted for the children: the module's maximum for each child, reduced to the tax period.
 * <pre>
 * insuranceMaxDeductionChildren(globalsIntf, childrenCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionChildren extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionChildren";
	}

	@Override
	protected String getCountName() {
		return "childrenCount";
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
