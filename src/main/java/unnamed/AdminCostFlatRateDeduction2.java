package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The asset management costs deducted: the effective costs or the flat costs (the module's rate of the tax value up to its maximum), whichever is higher.
 * <pre>
 * adminCostFlatRateDeduction2(globalsIntf, taxValue, effectiveCosts [, cantonCode])
 * </pre>
 */
public class AdminCostFlatRateDeduction2 extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "adminCostFlatRateDeduction2";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, taxValue, effectiveCosts [, cantonCode])";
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
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal flat = amount == null || amount.signum() <= 0 ? null
				: DecimalMath.minStrict(DecimalMath.multiply2(amount, settings.administrationCostRate()), settings.administrationCostMaximum());
		return DecimalMath.maxOrNonNull(flat, getAmount(2, context));
	}
}
