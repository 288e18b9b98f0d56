package unnamed;

import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import java.math.BigDecimal;

/**
 * Deduction of a couple where both earn: the module's share of the lower of the two incomes, at least its minimum (never more than that income) and at most its maximum, reduced to the tax period.
 * <pre>
 * dualIncomeDeduction(globalsIntf, revenueIntf [, cantonCode])
 * </pre>
 */
public class DualIncomeDeduction extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "dualIncomeDeduction";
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
		if (!globals.isCouple()) {
			return null;
		}
		IUtcRevenue revenue = getRevenue(1, context);
		BigDecimal lower = DecimalMath.minOrNonNull(revenue.getDualIncomeDependentBaseP1(), revenue.getDualIncomeDependentBaseP2());
		if (revenue.getDualIncomeDependentBaseP1() == null || revenue.getDualIncomeDependentBaseP2() == null || lower.signum() <= 0) {
			return null;
		}
		CalculatorSettings settings = getSettings(TaxFreeAllowanceService.class, context, globals);
		if (settings == null) {
			return null;
		}
		BigDecimal deduction = DecimalMath.multiply2(lower, settings.dualIncomeDeductionRate()).max(settings.dualIncomeDeductionMinimum()).min(lower);
		return reduceToTaxPeriod(deduction.min(settings.dualIncomeDeductionMaximum()), globals, getCanton(context));
	}
}
