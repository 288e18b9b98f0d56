package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Support paid for children, deducted up to the module's maximum for each child.
 * <pre>
 * childSupportDeduction(globalsIntf, supportPaid, childSupportCount [, cantonCode])
 * </pre>
 */
public class ChildSupportDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childSupportDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, supportPaid, childSupportCount [, cantonCode])";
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
		BigDecimal amount = getAmount(1, context);
		int count = getCount(2, context);
		if (amount == null || amount.signum() <= 0 || count <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(ChildSupportService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return DecimalMath.minStrict(amount, DecimalMath.multiply2(settings.childSupportDeduction(), BigDecimal.valueOf(count)));
	}
}
