package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
	private StringUtils() {
	}

	/** True for null and "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** True when s holds a character other than white space. */
	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean isBlank(String s) {
		return !hasText(s);
	}

	/** Equal strings, or both null. */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean contains(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	public static boolean endsWith(String s, String suffix) {
		return s != null && suffix != null && s.endsWith(suffix);
	}

	public static boolean endsWith(String s, char last) {
		return s != null && s.length() > 0 && s.charAt(s.length() - 1) == last;
	}

	public static boolean endsWithIgnoreCase(String s, String suffix) {
		return s != null && suffix != null && s.length() >= suffix.length()
				&& s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
	}

	/** Matches s against a mask where '*' stands for any text and '?' for one character, ignoring case. */
	public static boolean matchesMask(String s, String mask) {
		if (s == null || mask == null) {
			return false;
		}
		StringBuilder regex = new StringBuilder();
		for (char c : mask.toCharArray()) {
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(s).matches();
	}

	/**
	 * The number a text shows ("1'234.50", "12,5", "-3"), ignoring grouping apostrophes and spaces;
	 * null when it holds none.
	 */
	public static Number toNumber(String s) {
		if (!hasText(s)) {
			return null;
		}
		String plain = s.trim().replace("'", "").replace("\u2019", "").replace(" ", "").replace(',', '.');
		try {
			return Double.valueOf(plain);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The date in the given SimpleDateFormat pattern; "" for null. */
	public static String formatDate(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** The date in the medium style of the locale; "" for null. */
	public static String formatDate(Date date, Locale locale) {
		return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}
}
