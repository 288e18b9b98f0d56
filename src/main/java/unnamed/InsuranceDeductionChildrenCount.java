/*
 * Counts the children in the second argument that the ChildIncomeFactorService, looked up for the
 * globals, gives a non-null income factor under DeductionType.STANDARD, and returns the count as a
 * BigDecimal; without such a service the result is null.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The children that raise the maximum deduction of insurance premiums: those the child deduction counts.
 * <pre>
 * insuranceDeductionChildrenCount(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class InsuranceDeductionChildrenCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceDeductionChildrenCount";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childrenIntf [, cantonCode])";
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
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ChildIncomeFactorService service = getCalculator(ChildIncomeFactorService.class, context, globals);
		if (service == null) {
			return null;
		}
		int count = 0;
		for (ChildRecord child : getChildren(1, context)) {
			// A null factor leaves the child uncounted: three children, one of them with a null
			// factor, give 2.
			if (service.incomeFactor(DeductionType.STANDARD, globals, child) != null) {
				count++;
			}
		}
		return BigDecimal.valueOf(count);
	}
}
