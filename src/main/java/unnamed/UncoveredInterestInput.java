/*
 * Each run derives the one output from the two inputs: the interest less the income, held at zero
 * or above by maxOrNonNull against zero.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The debt interest not covered by the asset income: the interest above the income, none below it.
 */
public class UncoveredInterestInput extends AbstractRule {

	private static final RuleArgument INTEREST = new RuleArgument("interest", ArgumentNature.INPUT, false);

	private static final RuleArgument INCOME = new RuleArgument("income", ArgumentNature.INPUT, false);

	private static final RuleArgument UNCOVERED = new RuleArgument("uncovered", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal interest = getDecimal(calc, INTEREST);
		BigDecimal income = getDecimal(calc, INCOME);
		// A missing interest gives a null result whatever the income. For example, interest 500
		// and income 300 give 200, while interest 300 and income 500 give the larger of -200 and
		// 0, which is 0.
		setValue(calc, UNCOVERED, interest == null ? null : DecimalMath.maxOrNonNull(DecimalMath.subtract(interest, income), BigDecimal.ZERO));
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, INTEREST, INCOME, UNCOVERED);
	}
}
