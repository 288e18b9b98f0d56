/*
 * Reads one amount and the list of domicile rates, and writes the amount times each rate to the
 * share at the same position.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Apportions an amount among the tax domiciles: each share is the amount at the domicile's repartition rate.
 */
public class TaxRepartition extends AbstractRule {

	private static final RuleArgument AMOUNT = new RuleArgument("amount", ArgumentNature.INPUT, false);

	private static final RuleArgument RATE = new RuleArgument("rate", ArgumentNature.INPUT, false);

	private static final RuleArgument SHARE = new RuleArgument("share", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal amount = getDecimal(calc, AMOUNT);
		// Shares and rates are paired by index, and the loop stops at the shorter list. Shares
		// past its end are left untouched.
		for (int i = 0; i < count(SHARE) && i < count(RATE); i++) {
			Object rate = getDescriptor(RATE, i).getValue(calc);
			// A missing amount, or a rate that is not a BigDecimal, writes null to that share
			// instead of a product.
			itemAt(SHARE, i).setValue(calc, amount != null && rate instanceof BigDecimal ? DecimalMath.multiply2(amount, (BigDecimal) rate) : null,
					ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, AMOUNT, RATE, SHARE);
	}
}
