package unnamed;

import java.math.BigDecimal;

/**
 * The holding of a security at the end of the period from its inventory: the opening balance with the additions (positive) and divestitures (negative) of the period.
 */
public class SecurityInventorySynchronizer extends AbstractRule {

	private static final RuleArgument OPENINGBALANCE = new RuleArgument("openingBalance", ArgumentNature.INPUT, false);

	private static final RuleArgument CHANGE = new RuleArgument("change", ArgumentNature.INPUT, true);

	private static final RuleArgument CLOSINGBALANCE = new RuleArgument("closingBalance", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal balance = getDecimal(calc, OPENINGBALANCE);
		for (int i = 0; i < count(CHANGE); i++) {
			Object change = getDescriptor(CHANGE, i).getValue(calc);
			if (change instanceof BigDecimal) {
				balance = DecimalMath.add(balance, (BigDecimal) change);
			}
		}
		setValue(calc, CLOSINGBALANCE, balance);
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, OPENINGBALANCE, CHANGE, CLOSINGBALANCE);
	}
}
