package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The asset deduction of a couple, which a single parent gets too; none for others.
 * <pre>
 * coupleSingleParentAssetDeduction(globalsIntf, childrenCount [, cantonCode])
 * </pre>
 */
public class CoupleSingleParentAssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "coupleSingleParentAssetDeduction";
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
		return settings != null ? settings.assetDeduction(true) : null;
	}
}
