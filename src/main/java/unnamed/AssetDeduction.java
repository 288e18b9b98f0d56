package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The asset deduction of the household: that of a couple or that of a single person.
 * <pre>
 * assetDeduction(globalsIntf [, cantonCode])
 * </pre>
 */
public class AssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "assetDeduction";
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
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		return settings != null ? settings.assetDeduction(globals.isCouple()) : null;
	}
}
