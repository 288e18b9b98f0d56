/*
 * When a change arrives through one of two boolean arguments and both are true, sets the other one
 * to false, so the one just changed wins.
 */
package unnamed;

/**
 * Two choices that exclude each other: when one is chosen, the other is released.
 */
public class MutualRelease extends AbstractRule {

	private static final RuleArgument FIRST = new RuleArgument("first", ArgumentNature.BIDI_DIRECT, false);

	private static final RuleArgument SECOND = new RuleArgument("second", ArgumentNature.BIDI_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		// Without a triggering argument it is unknown which one was chosen, so nothing changes.
		if (context == null) {
			return;
		}
		// Any triggering argument other than FIRST is treated as SECOND.
		RuleArgument chosen = context.getDescriptor().getArgument() == FIRST ? FIRST : SECOND;
		RuleArgument other = chosen == FIRST ? SECOND : FIRST;
		if (Boolean.TRUE.equals(getBoolean(calc, chosen)) && Boolean.TRUE.equals(getBoolean(calc, other))) {
			setValue(calc, other, Boolean.FALSE);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, FIRST, SECOND);
	}
}
