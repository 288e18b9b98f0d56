package unnamed;

import java.math.BigDecimal;

/**
 * The day a security left the holding: the last divestiture that brought it to nothing; null when it is held at the end.
 * <pre>
 * securityDivestitureDate(startHolding, changeDates, changeAmounts)
 * </pre>
 */
public class SecurityDivestitureDate extends SecurityAdditionDate {

	@Override
	public String getFunctionName() {
		return "securityDivestitureDate";
	}

	@Override
	protected Object calculate(CalculationContext context) {
		BigDecimal start = getAmount(0, context);
		BigDecimal balance = start != null ? start : BigDecimal.ZERO;
		Object date = null;
		for (Object[] change : changes(context)) {
			balance = balance.add((BigDecimal) change[1]);
			date = balance.signum() <= 0 && ((BigDecimal) change[1]).signum() < 0 ? change[0] : balance.signum() > 0 ? null : date;
		}
		return date;
	}
}
