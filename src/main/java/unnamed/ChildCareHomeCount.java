/*
 * Counts the children cared for at home and returns the count as a BigDecimal, 0 when there are
 * none. A child counts once when it lives at home and the module's ChildIncomeFactorService gives
 * it a non-null standard factor, so a child with a half factor still counts as 1;
 * childCareHomeDeduction takes this count as its argument.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The children cared for at home: those the child deduction counts that live at home.
 * <pre>
 * childCareHomeCount(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildCareHomeCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childCareHomeCount";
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
			// Example: three children, two of them at home, one of those two with a null factor:
			// the count is 1.
			if (child.isLivingAtHome() && service.incomeFactor(DeductionType.STANDARD, globals, child) != null) {
				count++;
			}
		}
		return BigDecimal.valueOf(count);
	}
}
