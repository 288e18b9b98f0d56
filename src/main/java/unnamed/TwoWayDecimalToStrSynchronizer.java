package unnamed;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Keeps an amount and its text equal: the amount is written as plain text, and a text that reads as a number is written back as the amount.
 */
public class TwoWayDecimalToStrSynchronizer extends AbstractRule {

	private static final RuleArgument DECIMAL = new RuleArgument("decimal", ArgumentNature.BIDI_DIRECT, false);

	private static final RuleArgument STRING = new RuleArgument("string", ArgumentNature.BIDI_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		if (context == null) {
			return;
		}
		if (context.getDescriptor().getArgument() == DECIMAL) {
			BigDecimal amount = getDecimal(calc, DECIMAL);
			String text = amount != null ? amount.toPlainString() : null;
			if (!Objects.equals(text, getString(calc, STRING))) {
				setValue(calc, STRING, text);
			}
			return;
		}
		String text = getString(calc, STRING);
		BigDecimal amount;
		try {
			amount = text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim().replace("'", ""));
		} catch (NumberFormatException e) {
			return;
		}
		if (DecimalMath.compareNullable(amount, getDecimal(calc, DECIMAL)) != 0 || (amount == null) != (getDecimal(calc, DECIMAL) == null)) {
			setValue(calc, DECIMAL, amount);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, DECIMAL, STRING);
	}
}
