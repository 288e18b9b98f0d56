package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Duplicate input data onto output data recursively, if it changes with processing. With value "MaxRecursionCount" you
 * can configure an upper limit for the number of moves.
 */
public class RecursiveCopier extends AbstractRule {
	private static final Logger logger = Logger.getLogger(RecursiveCopier.class.getName());

	@Override
	protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
		BigDecimal maxRecursionCount = getDecimal(ctx, RecursionArgument.MaxRecursionCount);
		// Without a configured limit the rule never copies.
		if (maxRecursionCount == null) {
			return;
		}
		// The flag stops re-entry when the writes below trigger this rule again.
		if (Boolean.TRUE.equals(getValue(ctx, RecursionArgument.RecursionActive))) {
			return;
		}
		try {
			setValue(ctx, RecursionArgument.RecursionActive, Boolean.TRUE);
			// intValue truncates, so a limit of 0 or less means no pass runs.
			for (int copyCount = 0; copyCount < maxRecursionCount.intValue(); copyCount++) {
				boolean changed = false;
				for (int i = 0; i < count(RecursionArgument.Source); i++) {
					Object value = getDescriptor(RecursionArgument.Source, i).getValue(ctx);
					ProcessorDescriptor descriptor = getDescriptor(RecursionArgument.Target, i);
					if (descriptor.hasWriter()) {
						// changed is true if any target took a new value in this pass.
						changed |= descriptor.getWriter().setValue(ctx, value, ChangeSource.MODEL);
					}
				}
				// Flush before the next pass so it reads the propagated values.
				ctx.flush();
				if (!changed) {
					// nothing changed any more: stop copying
					break;
				}
			}
		} finally {
			// Cleared in finally so a failed run cannot leave the rule locked.
			setValue(ctx, RecursionArgument.RecursionActive, null);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RecursionArgument.fromValue(name);
	}
}
