/*
 * Whichever argument triggered the rule is read and written to the other one. The write happens
 * only when the two values differ by equals, so an equal value is never written back.
 */
package unnamed;

import java.util.Objects;

/**
 * Keeps two values equal: a change of either is copied to the other.
 */
public class TwoWaySynchronizer extends AbstractRule {

	private static final RuleArgument SOURCE = new RuleArgument("source", ArgumentNature.BIDI_DIRECT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.BIDI_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		// Without a trigger context there is no direction to copy in, so nothing happens.
		if (context == null) {
			return;
		}
		// Any triggering argument other than SOURCE counts as TARGET, and TARGET is then copied
		// onto SOURCE.
		RuleArgument from = context.getDescriptor().getArgument() == SOURCE ? SOURCE : TARGET;
		RuleArgument to = from == SOURCE ? TARGET : SOURCE;
		Object value = getValue(calc, from);
		if (!Objects.equals(value, getValue(calc, to))) {
			setValue(calc, to, value);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, SOURCE, TARGET);
	}
}
