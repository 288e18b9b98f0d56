/*
 * Pair of start and end calendars built from Dates, with the time of day set to midnight so
 * day-by-day comparisons ignore hours. Either end may be null, and isValid requires both ends and
 * a start not after the end, so a single-day range is valid.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class DateRange {

	private final Calendar start;
	private final Calendar end;

	public DateRange(Date start, Date end) {

		if (start == null) {
			this.start = null;
		} else {
			// new GregorianCalendar uses the default time zone, so midnight is taken in that zone.
			this.start = new GregorianCalendar();
			this.start.setTime(start);
			this.start.set(Calendar.HOUR_OF_DAY, 0);
			this.start.clear(Calendar.MINUTE);
			this.start.clear(Calendar.SECOND);
			this.start.clear(Calendar.MILLISECOND);
		}

		if (end == null) {
			this.end = null;
		} else {
			this.end = new GregorianCalendar();
			this.end.setTime(end);
			this.end.set(Calendar.HOUR_OF_DAY, 0);
			this.end.clear(Calendar.MINUTE);
			this.end.clear(Calendar.SECOND);
			this.end.clear(Calendar.MILLISECOND);
		}
	}

	public Calendar getStart() {
		return start;
	}

	public Calendar getEnd() {
		return end;
	}

	public boolean isValid() {
		return getStart() != null && getEnd() != null && getStart().compareTo(getEnd()) <= 0;
	}
}
