/*
 * One uncovered amount is spread over the indexed arguments. The i-th rate is paired with the i-th
 * share output, and each share is written directly through its descriptor.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Apportions the uncovered debt interest among the tax domiciles: each share is the uncovered interest at the domicile's repartition rate.
 */
public class UncoveredInterestRepartition extends AbstractRule {

	private static final RuleArgument UNCOVERED = new RuleArgument("uncovered", ArgumentNature.INPUT, false);

	private static final RuleArgument RATE = new RuleArgument("rate", ArgumentNature.INPUT, false);

	private static final RuleArgument SHARE = new RuleArgument("share", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal uncovered = getDecimal(calc, UNCOVERED);
		// Only as many pairs as the shorter of the two lists holds are processed, so shares or
		// rates past that count are left untouched.
		for (int i = 0; i < count(SHARE) && i < count(RATE); i++) {
			Object rate = getDescriptor(RATE, i).getValue(calc);
			// A missing uncovered amount, or a rate that is not a BigDecimal, sets that share to
			// null. Each write is marked as a model change.
			itemAt(SHARE, i).setValue(calc, uncovered != null && rate instanceof BigDecimal ? DecimalMath.multiply2(uncovered, (BigDecimal) rate) : null,
					ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, UNCOVERED, RATE, SHARE);
	}
}
