/*
 * Writes total × percentage / 100 as the part and, when a rest is bound, the total minus that
 * part.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Splits a total by a percentage: the part is that percentage of the total, the rest what remains.
 */
public class PercentageSplitTotal extends AbstractRule {

	private static final RuleArgument TOTAL = new RuleArgument("total", ArgumentNature.INPUT, false);

	private static final RuleArgument PERCENTAGE = new RuleArgument("percentage", ArgumentNature.INPUT, false);

	private static final RuleArgument PART = new RuleArgument("part", ArgumentNature.OUTPUT, false);

	private static final RuleArgument REST = new RuleArgument("rest", ArgumentNature.OUTPUT, true);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal total = getDecimal(calc, TOTAL);
		BigDecimal percentage = getDecimal(calc, PERCENTAGE);
		// Either input missing makes the part null, and then the rest as well.
		BigDecimal part = total != null && percentage != null ? DecimalMath.divide(DecimalMath.multiply2(total, percentage), DecimalMath.ONE_HUNDRED) : null;
		setValue(calc, PART, part);
		// The rest is written only when a parameter is bound to it.
		if (count(REST) > 0) {
			// For example, a total of 2000 at 30 percent gives a part of 600 and a rest of 1400.
			setValue(calc, REST, part != null ? total.subtract(part) : null);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, TOTAL, PERCENTAGE, PART, REST);
	}
}
