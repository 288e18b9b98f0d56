package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Counts the tax days of a period. In a year of 360 days every fully covered calendar month counts
 * 30 days and a partly covered month its covered days; otherwise the calendar days are counted.
 * Both ends of the period count.
 */
public final class TaxDayCounter {

	private TaxDayCounter() {
	}

	/**
	 * @return the tax days from fromDate to toDate, 0 when toDate lies before fromDate
	 */
	public static int count(Date fromDate, Date toDate, int daysInYear) {
		Calendar from = day(fromDate);
		Calendar to = day(toDate);
		int result = 0;
		while (!from.after(to)) {
			Calendar monthEnd = (Calendar) from.clone();
			monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
			Calendar last = monthEnd.after(to) ? to : monthEnd;
			int covered = last.get(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH) + 1;
			boolean fullMonth = from.get(Calendar.DAY_OF_MONTH) == 1 && last == monthEnd;
			result += daysInYear == 360 && fullMonth ? 30 : covered;
			from = monthEnd;
			from.add(Calendar.DATE, 1);
		}
		return result;
	}

	private static Calendar day(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
