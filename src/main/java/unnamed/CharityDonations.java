package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Charity donations as deducted: nothing below the module's least total, else the donations up to the share of the donations limit base.
 * <pre>
 * charityDonations(globalsIntf, revenueIntf, donations [, cantonCode])
 * </pre>
 */
public class CharityDonations extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "charityDonations";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, revenueIntf, donations [, cantonCode])";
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
		BigDecimal donations = getAmount(2, context);
		if (donations == null || donations.signum() <= 0) {
			return null;
		}
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		BigDecimal base = getRevenue(1, context).getDonationsLimitBase();
		if (settings == null) {
			return null;
		}
		if (donations.compareTo(settings.charityDonationsMinimum()) < 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal max = DecimalMath.multiply2(base != null ? base.max(BigDecimal.ZERO) : BigDecimal.ZERO, settings.charityDonationsRate());
		return DecimalMath.minStrict(donations, max);
	}
}
