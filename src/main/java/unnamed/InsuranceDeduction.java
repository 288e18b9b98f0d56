package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * Insurance premiums and savings interest, deducted up to the module's maximum for the household and its children.
 * <pre>
 * insuranceDeduction(globalsIntf, premiums, childrenCount [, cantonCode])
 * </pre>
 */
public class InsuranceDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, premiums, childrenCount [, cantonCode])";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		IUtcTaxGlobalsCH globals = getGlobals(context);
		HealthInsuranceService service = getCalculator(HealthInsuranceService.class, context, globals);
		if (service == null) {
			return null;
		}
		return service.deduction(globals, getAmount(1, context), getCount(2, context));
	}
}
