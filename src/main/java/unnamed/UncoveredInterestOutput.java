package unnamed;

import java.math.BigDecimal;

/**
 * The income of a tax domicile after its share of the uncovered debt interest: the income less that share, not below zero.
 */
public class UncoveredInterestOutput extends AbstractRule {

	private static final RuleArgument INCOME = new RuleArgument("income", ArgumentNature.INPUT, false);

	private static final RuleArgument SHARE = new RuleArgument("share", ArgumentNature.INPUT, false);

	private static final RuleArgument RESULT = new RuleArgument("result", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal income = getDecimal(calc, INCOME);
		setValue(calc, RESULT, income == null ? null : DecimalMath.maxOrNonNull(DecimalMath.subtract(income, getDecimal(calc, SHARE)), BigDecimal.ZERO));
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, INCOME, SHARE, RESULT);
	}
}
