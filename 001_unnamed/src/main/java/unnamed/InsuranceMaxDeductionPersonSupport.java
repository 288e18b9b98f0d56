package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The part of the maximum insurance deduction granted for the supported persons: the module's maximum for each of them, reduced to the tax period.
 * <pre>
 * insuranceMaxDeductionPersonSupport(globalsIntf, supportedPersonsCount [, cantonCode])
 * </pre>
 */
public class InsuranceMaxDeductionPersonSupport extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "insuranceMaxDeductionPersonSupport";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportedPersonsCount [, cantonCode])";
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
		BigDecimal amount = DecimalMath.multiply2(settings.insuranceDeductionPerSupportedPerson(), BigDecimal.valueOf(count));
		return reduceToTaxPeriod(amount, globals, getCanton(context));
	}
}
