/*
 * Pairs the i-th percentage with the i-th target, writing total × percentage / 100 to each target
 * in the model.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Distributes a total by percentages: each target gets its percentage of the total.
 */
public class PercentageDistribution extends AbstractRule {

	private static final RuleArgument TOTAL = new RuleArgument("total", ArgumentNature.INPUT, false);

	private static final RuleArgument PERCENTAGE = new RuleArgument("percentage", ArgumentNature.INPUT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal total = getDecimal(calc, TOTAL);
		// Only as many targets are written as there are both targets and percentages; extra
		// entries on either side are left untouched.
		for (int i = 0; i < count(TARGET) && i < count(PERCENTAGE); i++) {
			Object percentage = getDescriptor(PERCENTAGE, i).getValue(calc);
			// A missing total, or a percentage that is not a BigDecimal, writes null to that
			// target. For example, a total of 2000 at 15 gives 300.
			BigDecimal share = total != null && percentage instanceof BigDecimal
					? DecimalMath.divide(DecimalMath.multiply2(total, (BigDecimal) percentage), DecimalMath.ONE_HUNDRED) : null;
			itemAt(TARGET, i).setValue(calc, share, ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, TOTAL, PERCENTAGE, TARGET);
	}
}
