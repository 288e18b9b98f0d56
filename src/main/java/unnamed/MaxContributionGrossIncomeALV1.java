/*
 * Calculation function named maxContributionGrossIncomeALV1, taking two or three arguments, that
 * looks up a TaxRateTable and returns its maximum gross income for ALV1. The second argument
 * chooses between the per-annum value and the plain value, and the result is null when no table is
 * found.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.util.logging.Logger;

public class MaxContributionGrossIncomeALV1 extends AbstractCalculation<TaxRateTable> {

	private static final Logger logger = Logger.getLogger(MaxContributionGrossIncomeALV1.class.getName());

	@Override
	public String getName() {
		return "maxContributionGrossIncomeALV1";
	}

	@Override
	public String getSignature() {
		return getName() + "(globalsInterface, perAnnum [, targetCanton])";
	}

	@Override
	protected final Object calculate(CalculationContext calc) {

		IUtcTaxGlobalsCH globals = getGlobals(calc);
		// Only Boolean TRUE selects the per-annum value, so false, null or any other value selects
		// getMaxGrossIncome.
		boolean perAnnum = Boolean.TRUE.equals(getArgument(1).evaluate(calc));
		TaxRateTable table = lookup(getResultType(), calc, globals);

		if (table != null) {
			return perAnnum ? table.getMaxGrossIncomePerAnnum(InsuranceType.ALV1, globals) : table.getMaxGrossIncome(InsuranceType.ALV1, globals);
		}

		return null;
	}

	@Override
	protected Class getResultType() {
		return TaxRateTable.class;
	}

	@Override
	protected int getMinArgumentCount() {
		return 2;
	}

	@Override
	protected int getMaxArgumentCount() {
		return 3;
	}

}
