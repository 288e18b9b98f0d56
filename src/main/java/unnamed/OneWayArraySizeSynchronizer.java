package unnamed;

/**
 * Gives the target list as many entries as the source list has: entries are added at its end or removed from it.
 */
public class OneWayArraySizeSynchronizer extends AbstractRule {

	private static final RuleArgument SOURCE = new RuleArgument("source", ArgumentNature.INPUT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.OUTPUT_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		if (!(context != null && context.getDescriptor().getArgument() == SOURCE)) {
			return;
		}
		ListModel target = getList(TARGET);
		int size = getList(SOURCE).size(calc);
		while (target.size(calc) < size) {
			if (target.addItem(calc, target.size(calc), ChangeSource.MODEL) == null) {
				return;
			}
		}
		while (target.size(calc) > size) {
			target.removeItem(calc, target.size(calc) - 1, ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, SOURCE, TARGET);
	}
}
