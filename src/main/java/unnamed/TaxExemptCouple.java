package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

/**
 * The deduction of a married couple, reduced to the tax period; none for a single person.
 * <pre>
 * taxExemptCouple(globalsIntf [, cantonCode])
 * </pre>
 */
public class TaxExemptCouple extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "taxExemptCouple";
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
		if (!getGlobals(context).isCouple()) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return reduceToTaxPeriod(settings.coupleDeduction(), globals, getCanton(context));
	}
}
