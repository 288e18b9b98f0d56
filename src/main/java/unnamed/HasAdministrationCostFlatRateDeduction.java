package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Whether the module deducts asset management costs at a flat rate of the tax value of the securities.
 * <pre>
 * hasAdministrationCostFlatRateDeduction(globalsIntf [, cantonCode])
 * </pre>
 */
public class HasAdministrationCostFlatRateDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "hasAdministrationCostFlatRateDeduction";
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
		if (settings == null) {
			return null;
		}
		return Boolean.valueOf(settings.administrationCostRate().signum() > 0);
	}
}
