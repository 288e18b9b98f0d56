package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * The most that pillar 3a contributions are deducted with: the maximum of a pension fund member, else the module's share of the earned income up to the maximum of one who is not.
 * <pre>
 * pillar3aMaxDeduction(globalsIntf, pensionFundMember, earnedIncome [, cantonCode])
 * </pre>
 */
public class Pillar3aMaxDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "pillar3aMaxDeduction";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(globalsIntf, pensionFundMember, earnedIncome [, cantonCode])";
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
		IUtcTaxGlobalsCH globals = getGlobals(context);
		CalculatorSettings settings = getSettings(SocialInsuranceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		if (Boolean.TRUE.equals(getParam(1).evaluate(context))) {
			return settings.pillar3aMaximum(true);
		}
		BigDecimal income = getAmount(2, context);
		BigDecimal share = DecimalMath.multiply2(income != null ? income.max(BigDecimal.ZERO) : BigDecimal.ZERO, settings.pillar3aIncomeRate());
		return DecimalMath.minStrict(share, settings.pillar3aMaximum(false));
	}
}
