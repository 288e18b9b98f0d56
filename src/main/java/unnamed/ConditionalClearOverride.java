/*
 * A rule that acts only on changes arriving through its trigger argument; at that moment it reads
 * the condition and, when it is true, clears the overridden flag of each target item.
 */
package unnamed;

/**
 * When the trigger changes while the condition holds, the targets lose their override: they take their calculated values again.
 */
public class ConditionalClearOverride extends AbstractRule {

	private static final RuleArgument CONDITION = new RuleArgument("condition", ArgumentNature.INPUT, false);

	private static final RuleArgument TRIGGER = new RuleArgument("trigger", ArgumentNature.INPUT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.OUTPUT_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		// A null context, or one whose argument is the condition or a target, means the change did
		// not come through the trigger; a condition read as false or null also stops the rule
		// here.
		if (!(context != null && context.getDescriptor().getArgument() == TRIGGER) || !Boolean.TRUE.equals(getBoolean(calc, CONDITION))) {
			return;
		}
		for (int i = 0; i < count(TARGET); i++) {
			DataItem target = itemAt(TARGET, i);
			// Only targets that are overridden are written, so targets that are already calculated
			// see no state change.
			if (target.isOverridden(calc)) {
				target.setOverridden(calc, false);
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, CONDITION, TRIGGER, TARGET);
	}
}
