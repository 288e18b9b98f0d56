package unnamed;

import java.util.Calendar;

/**
 * The period of the calendar a printout is made in.
 */
public final class PeriodCalendar {

	private PeriodCalendar() {
	}

	/** The month of today, from 1 to 12. */
	public static int currentPeriod() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}
}
