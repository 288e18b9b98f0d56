package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The costs of the external care of the children, each child's up to the module's maximum for a child.
 * <pre>
 * childCareExternalDeduction(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildCareExternalDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childCareExternalDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childrenIntf [, cantonCode])";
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
		CalculatorSettings settings = getSettings(ChildDeductionService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal deduction = null;
		for (ChildRecord child : getChildren(1, context)) {
			BigDecimal costs = child.getChildcareCost();
			if (costs != null && costs.signum() > 0) {
				deduction = DecimalMath.add(deduction, DecimalMath.minStrict(costs, settings.childcareExternalDeduction()));
			}
		}
		return deduction;
	}
}
