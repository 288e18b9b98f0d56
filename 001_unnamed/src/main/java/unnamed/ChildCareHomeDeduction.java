package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Deduction for the children cared for at home: the module's deduction for each of them, reduced to the tax period.
 * <pre>
 * childCareHomeDeduction(globalsIntf, childCareHomeCount [, cantonCode])
 * </pre>
 */
public class ChildCareHomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childCareHomeDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childCareHomeCount [, cantonCode])";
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
		CalculatorSettings settings = getSettings(ChildDeductionService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.multiply2(settings.childcareHomeDeduction(), BigDecimal.valueOf(count));
		return reduceToTaxPeriod(amount, globals, getCanton(context));
	}
}
