/*
 * Offsets earlier years' losses against income. It reads one income and any number of loss
 * arguments and sums only the losses that are positive BigDecimals. The compensated amount is the
 * smaller of that sum and the income, with a negative income counted as zero. It writes the income
 * left over only when a remaining argument is bound.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Offsets the losses of earlier years against the income: as much of them as the income takes is compensated, the income left is what remains.
 */
public class CantonalLossCompensation extends AbstractRule {

	private static final RuleArgument INCOME = new RuleArgument("income", ArgumentNature.INPUT, false);

	private static final RuleArgument LOSS = new RuleArgument("loss", ArgumentNature.INPUT, false);

	private static final RuleArgument COMPENSATED = new RuleArgument("compensated", ArgumentNature.OUTPUT, false);

	private static final RuleArgument REMAINING = new RuleArgument("remaining", ArgumentNature.OUTPUT, true);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal income = getDecimal(calc, INCOME);
		BigDecimal losses = null;
		// A loss that is not a BigDecimal, or is zero or negative, is skipped. If no loss passes,
		// losses stays null.
		for (int i = 0; i < count(LOSS); i++) {
			Object loss = getDescriptor(LOSS, i).getValue(calc);
			if (loss instanceof BigDecimal && ((BigDecimal) loss).signum() > 0) {
				losses = DecimalMath.add(losses, (BigDecimal) loss);
			}
		}
		// Income 30000 with losses 10000 and 25000 gives a sum of 35000 and compensates 30000,
		// leaving 0. Income -5000 compensates 0 and leaves -5000.
		BigDecimal compensated = income == null || losses == null ? null : losses.min(income.max(BigDecimal.ZERO));
		setValue(calc, COMPENSATED, compensated);
		if (count(REMAINING) > 0) {
			setValue(calc, REMAINING, income == null ? null : DecimalMath.subtract(income, compensated));
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, INCOME, LOSS, COMPENSATED, REMAINING);
	}
}
