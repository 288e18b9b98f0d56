package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The childcare deduction of the household: for each child its external care costs up to the module's maximum, or, cared for at home, the module's deduction for that, reduced to the tax period.
 * <pre>
 * childCareDeduction(globalsIntf, childrenIntf [, cantonCode])
 * </pre>
 */
public class ChildCareDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childCareDeduction";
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
		BigDecimal external = null;
		int atHome = 0;
		for (ChildRecord child : getChildren(1, context)) {
			BigDecimal costs = child.getChildcareCost();
			if (costs != null && costs.signum() > 0) {
				external = DecimalMath.add(external, DecimalMath.minStrict(costs, settings.childcareExternalDeduction()));
			} else if (child.isLivingAtHome()) {
				atHome++;
			}
		}
		if (atHome == 0) {
			return external;
		}
		BigDecimal home = DecimalMath.multiply2(settings.childcareHomeDeduction(), BigDecimal.valueOf(atHome));
		return DecimalMath.add(external, reduceToTaxPeriod(home, globals, getCanton(context)));
	}
}
