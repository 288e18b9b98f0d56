package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Helpers shared by the form blocks.
 */
public final class FormFields {
	private FormFields() {
	}

	/** Milliseconds as seconds. */
	public static double toSeconds(long millis) {
		return millis / 1000.0;
	}

	/** The last count characters of the text, or the whole text when it is shorter. */
	public static String right(String text, int count) {
		return text.length() <= count ? text : text.substring(text.length() - count);
	}

	/** True when the value exists and holds something. */
	public static boolean isFilled(Component2 value) {
		return value != null && !value.isEmpty();
	}

	/** Sets the text of the field; null empties it. */
	public static void setValue(ComboBoxField field, String text) {
		field.setValue(text);
	}

	/**
	 * Writes the first count texts into the fields of the same position; a null text empties its
	 * field.
	 */
	public static void fillFields(String[] texts, ComboBoxField[] fields, int count) {
		for (int i = 0; i < count; i++) {
			setValue(fields[i], texts[i]);
		}
	}

	/** The calendar year of the date (in the default time zone). */
	public static int getYear(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	/** The text as a line of a form shows it: trimmed, runs of blanks as one; null gives "". */
	public static String formatValue(String text) {
		return text == null ? "" : text.trim().replaceAll("\\s+", " ");
	}
}
