package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The holding of a security at the end of a day: the holding at the start of the period with the additions (positive) and divestitures (negative) dated up to that day.
 * <pre>
 * securityBalanceOnDate(startHolding, changeDates, changeAmounts, date)
 * </pre>
 */
public class SecurityBalanceOnDate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "securityBalanceOnDate";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(startHolding, changeDates, changeAmounts, date)";
	}

	@Override
	protected int getMinArgs() {
		return 4;
	}

	@Override
	protected int getMaxArgs() {
		return 4;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		Object date = getParam(3).evaluate(context);
		if (!(date instanceof Date)) {
			return null;
		}
		BigDecimal start = getAmount(0, context);
		BigDecimal balance = start != null ? start : BigDecimal.ZERO;
		for (Object[] change : changes(context)) {
			if (!((Date) change[0]).after((Date) date)) {
				balance = balance.add((BigDecimal) change[1]);
			}
		}
		return balance;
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
