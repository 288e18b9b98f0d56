package unnamed;

import java.math.BigDecimal;

/**
 * The part of the maximum insurance deduction granted for the supported persons: the module's maximum for each of them, reduced to the tax period.
 * <pre>
 * insuranceMaxDeductionPersonSupport(globalsIntf, supportedPersonsCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionPersonSupport extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionPersonSupport";
	}

	@Override
	protected String getCountName() {
		return "supportedPersonsCount";
	}

	@Override
	protected Class<HealthInsuranceService> getService() {
		return HealthInsuranceService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.insuranceDeductionPerSupportedPerson();
	}
}
