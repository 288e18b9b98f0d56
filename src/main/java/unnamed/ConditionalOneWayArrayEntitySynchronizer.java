/*
 * A rule that copies the source list into the target list position by position and then trims the
 * target's tail, so that the target ends as long as the source.
 */
package unnamed;

import java.util.List;

/**
 * While the condition holds (always, when it is not given), the target list holds the entries of the
 * source list, in their order.
 */
public class ConditionalOneWayArrayEntitySynchronizer extends AbstractRule {

	private static final RuleArgument CONDITION = new RuleArgument("condition", ArgumentNature.INPUT, true);

	private static final RuleArgument SOURCE = new RuleArgument("source", ArgumentNature.INPUT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.OUTPUT_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		// A condition argument that is not given (count 0) means no condition; one that is given
		// must read TRUE. A null context always ends the rule.
		if (context == null || count(CONDITION) > 0 && !Boolean.TRUE.equals(getBoolean(calc, CONDITION))) {
			return;
		}
		List<Item> entries = getList(SOURCE).getItems(calc);
		ListModel target = getList(TARGET);
		for (int i = 0; i < entries.size(); i++) {
			// The target is read again on each step because setItem may lengthen it; the last
			// argument is true when index i already exists in the target. For example, source
			// [a,b,c] and target [a,x] keep index 0, replace 1 and add 2.
			List<Item> present = target.getItems(calc);
			if (i >= present.size() || !present.get(i).equals(entries.get(i))) {
				target.setItem(calc, i, entries.get(i), ChangeSource.MODEL, i < present.size());
			}
		}
		// Removing from the end keeps the lower indices stable; a target [a,b,c,d] against a
		// source [a,b] loses d, then c.
		while (target.size(calc) > entries.size()) {
			target.removeItem(calc, target.size(calc) - 1, ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, CONDITION, SOURCE, TARGET);
	}
}
