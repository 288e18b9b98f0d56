package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.util.EnumSet;

/**
 * Child deduction of the household: the module's deduction for each child by the factor the child counts with, reduced to the tax period.
 * <pre>
 * childDeduction(globalsIntf, revenueIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, revenueIntf, childrenIntf [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		ChildIncomeFactorService service = getCalculator(ChildIncomeFactorService.class, context, globals);
		if (service == null) {
			return null;
		}
		return service.incomeDeduction(EnumSet.of(DeductionType.STANDARD), globals, getRevenue(1, context), getChildren(2, context));
	}
}
