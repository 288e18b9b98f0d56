package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The reduction of the tax for a child: the module's reduction by the factor the child counts with.
 * <pre>
 * parentsTaxReduction(globalsIntf, childFactor [, cantonCode])
 * </pre>
 */
public class ParentsTaxReduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "parentsTaxReduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childFactor [, cantonCode])";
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
		BigDecimal factor = getAmount(1, context);
		if (factor == null || factor.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(ChildDeductionService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return DecimalMath.multiply2(settings.parentsTaxReduction(), factor);
	}
}
