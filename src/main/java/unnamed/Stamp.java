/*
 * Immutable pair of a label and the time it was created.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Zeit-Stempel.
 * 
 */
class Stamp
{
	final Date		timestamp;

	final String	label;

	private Stamp(final Date timestamp, final String label)
	{
		this.timestamp = timestamp;
		this.label = label;
	}

	final boolean isNewerThan(Date date)
	{
		// True only when the given date is strictly later than this stamp. A null date throws.
		return date.after(this.timestamp);
	}

	static Stamp createNow(final String label)
	{
		return new Stamp(Calendar.getInstance().getTime(), label);
	}
}
