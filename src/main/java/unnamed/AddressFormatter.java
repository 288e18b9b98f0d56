/*
 * A rule that joins its LINE inputs into its TARGET output: each value is trimmed, null or blank
 * values are skipped, and the rest are joined by newlines.
 */
package unnamed;

/**
 * Writes an address as text: its lines that are not blank, one below the other.
 */
public class AddressFormatter extends AbstractRule {

	private static final RuleArgument LINE = new RuleArgument("line", ArgumentNature.INPUT, false);

	private static final RuleArgument TARGET = new RuleArgument("target", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count(LINE); i++) {
			Object line = getDescriptor(LINE, i).getValue(calc);
			if (line != null && !line.toString().trim().isEmpty()) {
				text.append(text.length() > 0 ? "\n" : "").append(line.toString().trim());
			}
		}
		// When every line is null or blank, the target is set to null rather than to an empty
		// string.
		setValue(calc, TARGET, text.length() > 0 ? text.toString() : null);
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, LINE, TARGET);
	}
}
