/*
 * When the trigger argument becomes true, copies each source to the target at the same position if
 * that position's active flag is true, then resets the trigger to null.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Copy active input data onto output data similar to RecursiveCopier, when the trigger is set.
 */
public class TriggerCopier extends AbstractRule {
	private static final Logger logger = Logger.getLogger(TriggerCopier.class.getName());

	@Override
	protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
		if (calcContext == null) {
			return;
		}
		if (!calcContext.isActive()) {
			return;
		}
		// Events on other arguments are ignored, so changing a source or an active flag alone
		// copies nothing.
		if (calcContext.getDescriptor().getArgument() != TriggerArgument.trigger) {
			return;
		}
		if (Boolean.TRUE.equals(getValue(calcContext, TriggerArgument.trigger))) {
			try {
				int sourceCount = count(TriggerArgument.source);
				for (int i = 0; i < sourceCount; i++) {
					ProcessorDescriptor activeDescriptor = getDescriptor(TriggerArgument.active, i);
					if (Boolean.TRUE.equals(activeDescriptor.getValue(ctx))) {
						ProcessorDescriptor sourceDescriptor = getDescriptor(TriggerArgument.source, i);
						ProcessorDescriptor descriptor = getDescriptor(TriggerArgument.target, i);
						// A target without a writer is skipped, and its source is not read.
						if (descriptor.hasWriter()) {
							Object value = sourceDescriptor.getValue(ctx);
							descriptor.getWriter().setValue(ctx, value, ChangeSource.MODEL);
						}
					}
				}
			} finally {
				// Runs in finally, so the trigger is cleared even when a copy fails and must be
				// set again before the next copy.
				setValue(calcContext, TriggerArgument.trigger, null);
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return TriggerArgument.fromValue(name);
	}
}
