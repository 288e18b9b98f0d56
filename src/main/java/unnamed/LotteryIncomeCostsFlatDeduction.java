/*
 * Computes the flat costs deducted from lottery winnings: the winnings (argument 1) times the
 * lottery costs rate from the allowance settings, limited by their maximum. It returns null,
 * meaning no deduction, when the winnings are missing, zero or negative, or when no settings are
 * found.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The flat costs of lottery winnings: the module's share of the winnings, up to its maximum.
 * <pre>
 * lotteryIncomeCostsFlatDeduction(globalsIntf, winnings [, cantonCode])
 * </pre>
 */
public class LotteryIncomeCostsFlatDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "lotteryIncomeCostsFlatDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, winnings [, cantonCode])";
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
		// Zero or negative winnings give null rather than zero.
		if (amount == null || amount.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		// The rate applies first and minStrict then bounds the product by the maximum.
		return DecimalMath.minStrict(DecimalMath.multiply2(amount, settings.lotteryCostsRate()), settings.lotteryCostsMaximum());
	}
}
