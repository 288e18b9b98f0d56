package unnamed;

import java.util.Date;

/**
 * A period of days, both ends included; an open end (null) has no limit.
 */
public class DateRange2 {
	private final Date start;
	private final Date end;

	public DateRange2(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}

	public boolean contains(Date date) {
		return date != null && (start == null || !date.before(start)) && (end == null || !date.after(end));
	}
}
