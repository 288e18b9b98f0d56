package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * Writes dates as text in one format; no date gives null.
 */
public final class DateFormatter {

	private final DateFormat format;

	private DateFormatter(DateFormat format) {
		this.format = format;
	}

	public static DateFormatter create(DateFormat format) {
		return new DateFormatter(format);
	}

	public String valueToString(Date date) {
		return date == null ? null : format.format(date);
	}
}
