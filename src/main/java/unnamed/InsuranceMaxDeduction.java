package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The most that the household's insurance premiums are deducted with: the maximum for a couple or single person plus the maximum for each child.
 * <pre>
 * insuranceMaxDeduction(globalsIntf, childrenCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeduction";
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
		HealthInsuranceService service = getCalculator(HealthInsuranceService.class, context, globals);
		return service != null ? service.maxDeduction(globals, getCount(1, context)) : null;
	}
}
