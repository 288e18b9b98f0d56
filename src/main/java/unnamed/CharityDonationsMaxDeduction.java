package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The most that charity donations are deducted with: the module's share of the donations limit base of the revenue.
 * <pre>
 * charityDonationsMaxDeduction(globalsIntf, revenueIntf [, cantonCode])
 * </pre>
 */
public class CharityDonationsMaxDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "charityDonationsMaxDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, revenueIntf [, cantonCode])";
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
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		BigDecimal base = getRevenue(1, context).getDonationsLimitBase();
		if (settings == null || base == null) {
			return null;
		}
		return DecimalMath.multiply2(base.max(BigDecimal.ZERO), settings.charityDonationsRate());
	}
}
