package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The yearly income from which an employee is insured in a pension fund, by the module's figure.
 * <pre>
 * minNetIncomeBVG(globalsIntf [, cantonCode])
 * </pre>
 */
public class MinNetIncomeBvg extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "minNetIncomeBVG";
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
		return settings.minNetIncomeBvg();
	}
}
