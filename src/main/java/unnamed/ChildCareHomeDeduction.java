package unnamed;

import java.math.BigDecimal;

/**
 * Deduction for the children cared for at home: the module's deduction for each of them, reduced to the tax period.
 * <pre>
 * childCareHomeDeduction(globalsIntf, childCareHomeCount [, cantonCode])
 * </pre>
 */
public class ChildCareHomeDeduction extends PerCountDeduction {

	@Override
	public String getFunctionName() {
		return "childCareHomeDeduction";
	}

	@Override
	protected String getCountName() {
		return "childCareHomeCount";
	}

	@Override
	protected Class<ChildDeductionService> getService() {
		return ChildDeductionService.class;
	}

	@Override
	protected BigDecimal getAmountPerCount(CalculatorSettings settings) {
		return settings.childcareHomeDeduction();
	}
}
