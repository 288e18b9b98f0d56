/*
 * Turns day.month.year text into a Date and back. Blank or unreadable text gives null, and a value
 * that is not a Date shows as empty text.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date of an asset panel, entered as day.month.year.
 */
public class AssetDateField extends CommentField {

	private static final long serialVersionUID = 1L;

	private static final String PATTERN = "dd.MM.yyyy";

	@Override
	protected Object parse(String text) {
		try {
			// Creates a new SimpleDateFormat on each call, because that class is not thread-safe.
			// The format is lenient, so a day of 32 rolls into the next month.
			return text == null || text.trim().isEmpty() ? null : new SimpleDateFormat(PATTERN).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	protected String format(Object value) {
		return value instanceof Date ? new SimpleDateFormat(PATTERN).format((Date) value) : "";
	}
}
