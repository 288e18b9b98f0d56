package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The flat asset management costs: the module's rate of the tax value of the securities, up to its maximum.
 * <pre>
 * adminCostFlatRateDeduction(globalsIntf, taxValue [, cantonCode])
 * </pre>
 */
public class AdminCostFlatRateDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "adminCostFlatRateDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, taxValue [, cantonCode])";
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
		BigDecimal amount = getAmount(1, context);
		if (amount == null || amount.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		return DecimalMath.minStrict(DecimalMath.multiply2(amount, settings.administrationCostRate()), settings.administrationCostMaximum());
	}
}
