package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The day a security came into the holding: the first addition while nothing was held; null when it was held at the start of the period.
 * <pre>
 * securityAdditionDate(startHolding, changeDates, changeAmounts)
 * </pre>
 */
public class SecurityAdditionDate extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "securityAdditionDate";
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
		for (Object[] change : changes(context)) {
			if (balance.signum() <= 0 && ((BigDecimal) change[1]).signum() > 0) {
				return change[0];
			}
			balance = balance.add((BigDecimal) change[1]);
		}
		return null;
	}

	/**
	 * The dated changes of the holding, in the order of their dates; changes without a date or amount are left out.
	 */
	protected List<Object[]> changes(CalculationContext context) {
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
