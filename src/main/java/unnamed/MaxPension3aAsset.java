package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The most of the pillar 3a assets that the module leaves free of the asset tax.
 * <pre>
 * maxPension3aAsset(globalsIntf [, cantonCode])
 * </pre>
 */
public class MaxPension3aAsset extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "maxPension3aAsset";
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
		CalculatorSettings settings = getSettings(SocialInsuranceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return settings.pension3aAssetMaximum();
	}
}
