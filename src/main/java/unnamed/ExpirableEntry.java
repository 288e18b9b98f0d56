/*
 * An entry with a validity check, a reset and a date; by default the printed date is the plain
 * date and activation is a reset.
 */
package unnamed;

import java.util.Date;

public interface ExpirableEntry {

	public boolean isValid();

	public void reset();

	public Date getDate();

	public default Date getPrintedDate() {
		return getDate();
	}

	/** Makes the entry valid again. */
	public default void activate() {
		reset();
	}
}
