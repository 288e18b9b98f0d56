/*
 * For each index present in both the amount and the share lists, writes that amount times the
 * single rate into the share as a model change.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Apportions several amounts to one tax domicile: each share is its amount at the domicile's repartition rate.
 */
public class MultiTaxRepartition extends AbstractRule {

	private static final RuleArgument RATE = new RuleArgument("rate", ArgumentNature.INPUT, false);

	private static final RuleArgument AMOUNT = new RuleArgument("amount", ArgumentNature.INPUT, false);

	private static final RuleArgument SHARE = new RuleArgument("share", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal rate = getDecimal(calc, RATE);
		// Pairs are taken only up to the shorter list; any extra amounts or shares stay untouched.
		for (int i = 0; i < count(SHARE) && i < count(AMOUNT); i++) {
			Object amount = getDescriptor(AMOUNT, i).getValue(calc);
			// A missing rate or a non-decimal amount sets the share to null, so no stale value is
			// left behind.
			itemAt(SHARE, i).setValue(calc, rate != null && amount instanceof BigDecimal ? DecimalMath.multiply2((BigDecimal) amount, rate) : null,
					ChangeSource.MODEL);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, RATE, AMOUNT, SHARE);
	}
}
