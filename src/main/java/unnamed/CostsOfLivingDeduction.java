/*
 * A calculator function that takes the costs-of-living deduction from the tax-free allowance
 * settings and reduces it to the tax period, using the canton given in the call.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The module's deduction for the costs of living, reduced to the tax period.
 * <pre>
 * costsOfLivingDeduction(globalsIntf [, cantonCode])
 * </pre>
 */
public class CostsOfLivingDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "costsOfLivingDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		// globalsIntf is required and cantonCode is optional, so one or two arguments are
		// accepted.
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
		// Without settings for the service the result is null, not zero.
		if (settings == null) {
			return null;
		}
		return reduceToTaxPeriod(settings.costsOfLivingDeduction(), globals, getCanton(context));
	}
}
