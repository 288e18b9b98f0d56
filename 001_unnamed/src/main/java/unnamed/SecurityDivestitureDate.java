package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The day a security left the holding: the last divestiture that brought it to nothing; null when it is held at the end.
 * <pre>
 * securityDivestitureDate(startHolding, changeDates, changeAmounts)
 * </pre>
 */
public class SecurityDivestitureDate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "securityDivestitureDate";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(startHolding, changeDates, changeAmounts)";
	}

	@Override
	protected int getMinArgs() {
		return 3;
	}

	@Override
	protected int getMaxArgs() {
		return 3;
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

	/**
	 * The dated changes of the holding, in the order of their dates; changes without a date or amount are left out.
	 */
	private List<Object[]> changes(CalculationContext context) {
		List<?> dates = list(getParam(1).evaluate(context));
		List<?> amounts = list(getParam(2).evaluate(context));
		List<Object[]> changes = new ArrayList<Object[]>();
		for (int i = 0; i < dates.size() && i < amounts.size(); i++) {
			if (dates.get(i) instanceof Date && amounts.get(i) instanceof BigDecimal) {
				changes.add(new Object[] { dates.get(i), amounts.get(i) });
			}
		}
		changes.sort((a, b) -> ((Date) a[0]).compareTo((Date) b[0]));
		return changes;
	}

	private static List<?> list(Object value) {
		return value instanceof List ? (List<?>) value : value != null ? Collections.singletonList(value) : Collections.emptyList();
	}
}
