package unnamed;

import java.math.BigDecimal;

/**
 * The rate of the flat-rate tax credit of a foreign security: the foreign withholding tax rate less the part the treaty refunds, not below zero.
 */
public class FlatRateTaxChargingRates extends AbstractRule {

	private static final RuleArgument WITHHOLDINGRATE = new RuleArgument("withholdingRate", ArgumentNature.INPUT, false);

	private static final RuleArgument REFUNDABLERATE = new RuleArgument("refundableRate", ArgumentNature.INPUT, true);

	private static final RuleArgument CHARGINGRATE = new RuleArgument("chargingRate", ArgumentNature.OUTPUT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		BigDecimal withheld = getDecimal(calc, WITHHOLDINGRATE);
		setValue(calc, CHARGINGRATE, withheld == null ? null : DecimalMath.maxOrNonNull(DecimalMath.subtract(withheld, getDecimal(calc, REFUNDABLERATE)), BigDecimal.ZERO));
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, WITHHOLDINGRATE, REFUNDABLERATE, CHARGINGRATE);
	}
}
