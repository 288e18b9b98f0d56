/*
 * A calculator function that returns the asset deduction from the tax-free allowance settings, and
 * null when the globals do not describe a couple.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The asset deduction of a couple; none for others.
 * <pre>
 * coupleAssetDeduction(globalsIntf [, cantonCode])
 * </pre>
 */
public class CoupleAssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "coupleAssetDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf [, cantonCode])";
	}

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
		// The couple check comes first, so for non-couples the settings are never looked up.
		if (!globals.isCouple()) {
			return null;
		}
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		// The amount is returned as the settings give it, without reduceToTaxPeriod; the result is
		// null when no settings exist.
		return settings != null ? settings.assetDeduction(true) : null;
	}
}
