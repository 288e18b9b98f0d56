/*
 * Gives the tax-free part of declared lottery winnings, bounded by the tax-free amount in the
 * module's TaxFreeAllowanceService settings.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The tax-free part of declared lottery winnings: the winnings up to the module's tax-free amount.
 * <pre>
 * declaredTaxFreeLotteryIncome(globalsIntf, winnings [, cantonCode])
 * </pre>
 */
public class DeclaredTaxFreeLotteryIncome extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "declaredTaxFreeLotteryIncome";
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
		// No winnings, zero or a loss give null rather than 0.
		if (amount == null || amount.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		// Without settings for the module, no tax-free part can be given.
		if (settings == null) {
			return null;
		}
		// For example, winnings of 1500 against a tax-free amount of 1000 give 1000, and winnings
		// of 800 give 800.
		return DecimalMath.minStrict(amount, settings.lotteryTaxFreeAmount());
	}
}
