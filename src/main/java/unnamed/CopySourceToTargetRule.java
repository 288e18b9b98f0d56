/*
 * Rule that copies the source value unchanged to target, null included, whenever the change being
 * processed is on source.
 */
package unnamed;

import java.util.logging.Logger;

public class CopySourceToTargetRule extends AbstractRule {

	private static final Logger logger = Logger.getLogger(CopySourceToTargetRule.class.getName());

	/**
	 * With no active argument bound the rule counts as active; when it is bound, only Boolean TRUE
	 * enables it, so null or false disables copying.
	 */
	private boolean isActive(CalculationContext calc) {
		if (count(CopyArgument.active) > 0 && !Boolean.TRUE.equals(getBoolean(calc, CopyArgument.active))) {
			return false;
		}
		return true;
	}

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped scope) {

		// Changes to other arguments, such as active, never trigger a copy.
		if (context != null && isActive(calc) && context.getDescriptor().getArgument() == CopyArgument.source) {

			Object value = getValue(calc, CopyArgument.source);

			setValue(calc, CopyArgument.target, value);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String argumentName) throws IllegalArgumentException {
		return CopyArgument.findByName(argumentName);
	}

}
