package unnamed;

/**
 * The recursion of the gross-up calculation: copies like {@link RecursiveCopier}, but only while the
 * gross-up calculation is switched on (argument GrossupActive; on when not given).
 */
public class GrossupRecursionController extends RecursiveCopier {

	private static final RuleArgument ACTIVE = new RuleArgument("GrossupActive", ArgumentNature.INPUT, true);

	@Override
	protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
		if (count(ACTIVE) > 0 && !Boolean.TRUE.equals(getBoolean(ctx, ACTIVE))) {
			return;
		}
		super.process(calcContext, ctx, event);
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return ACTIVE.toString().equals(name) ? ACTIVE : super.parseArgument(name);
	}
}
