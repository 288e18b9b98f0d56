/*
 * Parses dates strictly in one pattern and time zone. Text of only day and month, with or without
 * a trailing dot, is read as a date in 2000 and then moved into the given year.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads dates written day.month.year; a date written without its year (day.month) falls in the
 * year given.
 */
public class DateParser {

	public static final String FORMAT = "dd.MM.yyyy";

	private final SimpleDateFormat format;
	private final int year;

	public DateParser(String format, int year, TimeZone timeZone) {
		this.format = new SimpleDateFormat(format);
		this.format.setLenient(false);
		this.format.setTimeZone(timeZone);
		this.year = year;
	}

	public Date parse(String text) throws ParseException {
		String trimmed = text.trim();
		if (trimmed.matches("\\d{1,2}\\.\\d{1,2}\\.?")) {
			// The short form expects a day.month.year pattern such as FORMAT; 2000 is a leap year,
			// so "29.02" parses here.
			Date date = format.parse(trimmed.replaceAll("\\.$", "") + ".2000");
			Calendar calendar = Calendar.getInstance(format.getTimeZone());
			calendar.setTime(date);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.YEAR, year);
			// With year 2023, 29.02 rolls to 1 March, so the day changes from 29 to 1 and the text
			// is rejected.
			if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
				throw new ParseException("Unparseable date: \"" + text + "\"", 0);
			}
			return calendar.getTime();
		}
		return format.parse(trimmed);
	}
}
