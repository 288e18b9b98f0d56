/*
 * While trigger is true, keeps the override flags of the target items in step. A change to trigger
 * itself marks every calculated target that is not yet overridden as overridden. A change to any
 * other argument clears the override flag on all targets, but only once every overridden
 * calculated target again holds its calculated value.
 */
package unnamed;

import java.util.logging.Logger;

public class TargetOverrideRule extends AbstractRule {

	private static final Logger logger = Logger.getLogger(TargetOverrideRule.class.getName());

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped scope) {

		// Without a descriptor the changed argument cannot be identified, so nothing is done.
		if (context == null || context.getDescriptor() == null) {
			return;
		}

		if (Boolean.TRUE.equals(getBoolean(calc, TargetOverrideArgument.trigger))) {

			int targetCount = count(TargetOverrideArgument.target);
			if (TargetOverrideArgument.trigger.equals(context.getDescriptor().getArgument())) {

				for (int i = 0; i < targetCount; i++) {

					DataItem _target = itemAt(TargetOverrideArgument.target, i);
					if (_target.isCalculated(calc) && !_target.isOverridden(calc)) {
						_target.setOverridden(calc, true);
					}
				}
			} else {

				boolean equal = true;
				for (int i = 0; i < targetCount; i++) {
					DataItem _target = itemAt(TargetOverrideArgument.target, i);
					if (_target.isCalculated(calc) && _target.isOverridden(calc)) {
						Object value = _target.getValue(calc);
						Object calcValue = _target.getValue(calc, "calculated-value");
						// Two nulls count as equal; otherwise the non-null side's equals decides,
						// so a value of 100 with a calculated-value of 100 is equal.
						equal = value == null && calcValue == null;
						if (!equal) {
							if (value != null) {
								equal = value.equals(calcValue);
							} else if (calcValue != null) {
								equal = calcValue.equals(value);
							}
						}
						// The first mismatch stops the scan and leaves every override flag as it
						// is.
						if (!equal) {
							break;
						}
					}
				}
				// With no targets, or none both calculated and overridden, equal stays true.
				if (equal) {
					for (int i = 0; i < targetCount; i++) {
						DataItem _target = itemAt(TargetOverrideArgument.target, i);
						// This also clears the flag on overridden targets that are not calculated.
						if (_target.isOverridden(calc)) {
							_target.setOverridden(calc, false);
						}
					}
				}
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String argumentName) throws IllegalArgumentException {
		return TargetOverrideArgument.findByName(argumentName);
	}

}
