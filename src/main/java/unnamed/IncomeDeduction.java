package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The income deduction of the household: that of a couple or single parent, else that of a single person, reduced to the tax period.
 * <pre>
 * incomeDeduction(globalsIntf, childrenCount [, cantonCode])
 * </pre>
 */
public class IncomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "incomeDeduction";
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
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		return settings != null ? reduceToTaxPeriod(settings.incomeDeduction((globals.isCouple() || getCount(1, context) > 0)), globals, getCanton(context)) : null;
	}
}
