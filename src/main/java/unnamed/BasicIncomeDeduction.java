/*
 * Looks up the tax-free allowance service's settings for the globals and hands their basic income
 * deduction to reduceToTaxPeriod, together with the canton read from the context.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The income deduction every taxpayer gets, reduced to the tax period.
 * <pre>
 * basicIncomeDeduction(globalsIntf [, cantonCode])
 * </pre>
 */
public class BasicIncomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "basicIncomeDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf [, cantonCode])";
	}

	/**
	 * The signature allows one or two arguments: the globals, optionally followed by a canton
	 * code.
	 */
	@Override
	protected int getMinArgs() {
		return 1;
	}

	@Override
	protected int getMaxArgs() {
		return 2;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		// Without settings for the module, the result is null rather than a zero deduction.
		return settings != null ? reduceToTaxPeriod(settings.basicIncomeDeduction(), globals, getCanton(context)) : null;
	}
}
