package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The children the household gets the child deduction for, each by the factor it counts with (1 in full, 0.5 half).
 * <pre>
 * childCount(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildCount extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childCount";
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
		BigDecimal count = service.incomeFactor(DeductionType.STANDARD, globals, getChildren(1, context));
		return count != null ? count : BigDecimal.ZERO;
	}
}
