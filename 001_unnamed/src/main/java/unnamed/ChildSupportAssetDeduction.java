package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Asset deduction for the children support is paid for: the module's deduction for each of them.
 * <pre>
 * childSupportAssetDeduction(globalsIntf, childSupportCount [, cantonCode])
 * </pre>
 */
public class ChildSupportAssetDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "childSupportAssetDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, childSupportCount [, cantonCode])";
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
		CalculatorSettings settings = getSettings(ChildSupportService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal amount = DecimalMath.multiply2(settings.childSupportAssetDeduction(), BigDecimal.valueOf(count));
		return amount;
	}
}
