package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The income deduction of a couple or single parent, reduced to the tax period; none for others.
 * <pre>
 * coupleSingleParentIncomeDeduction(globalsIntf, childrenCount [, cantonCode])
 * </pre>
 */
public class CoupleSingleParentIncomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "coupleSingleParentIncomeDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childrenCount [, cantonCode])";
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
		if (!globals.isCouple() && getCount(1, context) <= 0) {
			return null;
		}
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		return settings != null ? reduceToTaxPeriod(settings.incomeDeduction(true), globals, getCanton(context)) : null;
	}
}
