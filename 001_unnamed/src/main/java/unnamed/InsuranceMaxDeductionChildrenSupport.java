package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The part of the maximum insurance deduction granted for the supported children: the module's maximum for each child, reduced to the tax period.
 * <pre>
 * insuranceMaxDeductionChildrenSupport(globalsIntf, supportedChildrenCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionChildrenSupport extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionChildrenSupport";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedChildrenCount [, cantonCode])";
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
		int count = getCount(1, context);
		if (count <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(HealthInsuranceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.multiply2(settings.insuranceDeductionPerChild(), BigDecimal.valueOf(count));
		return reduceToTaxPeriod(amount, globals, getCanton(context));
	}
}
