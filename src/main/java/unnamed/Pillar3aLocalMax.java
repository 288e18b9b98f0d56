package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The most that the module deducts pillar 3a contributions with: for a member of a pension fund, or for one who is not.
 * <pre>
 * pillar3aLocalMax(globalsIntf, pensionFundMember [, cantonCode])
 * </pre>
 */
public class Pillar3aLocalMax extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "pillar3aLocalMax";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, pensionFundMember [, cantonCode])";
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
		CalculatorSettings settings = getSettings(SocialInsuranceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return settings.pillar3aMaximum(Boolean.TRUE.equals(getParam(1).evaluate(context)));
	}
}
