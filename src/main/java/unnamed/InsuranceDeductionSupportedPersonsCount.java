package unnamed;

import java.math.BigDecimal;

/**
 * The supported persons that raise the maximum deduction of insurance premiums: the entries of the list.
 * <pre>
 * insuranceDeductionSupportedPersonsCount(globalsIntf, supportedPersons [, cantonCode])
 * </pre>
 */
public class InsuranceDeductionSupportedPersonsCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceDeductionSupportedPersonsCount";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedPersons [, cantonCode])";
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
