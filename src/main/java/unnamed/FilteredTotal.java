/*
 * Adds up the values at each index of the value argument, taking a value only when the filter at
 * the same index is exactly true and the value is a decimal. The sum is written to the total
 * argument.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The total of the values whose filter holds (a value without a filter counts).
 */
public class FilteredTotal extends AbstractRule {

	private static final RuleArgument VALUE = new RuleArgument("value", ArgumentNature.INPUT, false);

	private static final RuleArgument FILTER = new RuleArgument("filter", ArgumentNature.INPUT, true);

	private static final RuleArgument TOTAL = new RuleArgument("total", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		// Starts as null, so the total stays null when no value passes.
		BigDecimal total = null;
		for (int i = 0; i < count(VALUE); i++) {
			// The filter list may be shorter than the value list, and a value past its end counts
			// as unfiltered. With three values and two filters, the third value is taken whenever
			// it is a decimal.
			Object filter = i < count(FILTER) ? getDescriptor(FILTER, i).getValue(calc) : Boolean.TRUE;
			Object value = getDescriptor(VALUE, i).getValue(calc);
			if (Boolean.TRUE.equals(filter) && value instanceof BigDecimal) {
				total = DecimalMath.add(total, (BigDecimal) value);
			}
		}
		setValue(calc, TOTAL, total);
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, VALUE, FILTER, TOTAL);
	}
}
