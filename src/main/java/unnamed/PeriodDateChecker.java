package unnamed;

import java.util.Date;

/**
 * Fulfilled while a date is empty or lies in a period, both ends included: the date of a purchase or
 * sale counts only inside the period of its Zu-/Abgang table (ZuAbgangTableModel).
 */
class PeriodDateChecker extends AbstractDateChecker {

	private final DateRange2 period;

	PeriodDateChecker(DateValue date, DateRange2 period) {
		super(date);
		this.period = period;
	}

	@Override
	protected Date getFromDate() {
		return period.getStart();
	}

	@Override
	protected Date getToDate() {
		return period.getEnd();
	}

	@Override
	protected DateValue getDateTarget() {
		return (DateValue) getFirstValue();
	}
}
