package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The most that the insurance premiums of a couple or single person are deducted with, children aside.
 * <pre>
 * insuranceMaxDeductionBasic(globalsIntf [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionBasic extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionBasic";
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
		HealthInsuranceService service = getCalculator(HealthInsuranceService.class, context, globals);
		return service != null ? service.maxDeduction(globals, 0) : null;
	}
}
