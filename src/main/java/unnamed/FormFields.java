package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Helpers shared by the form blocks, and the fields of the page of a canton's tax result
 * (section "EG_SB2").
 */
public final class FormFields {
	private FormFields() {
	}

	/** The section of the page of a canton's tax result, whose fields follow. */
	private static final FieldContext section = new FieldContext(FieldScopes.root, "EG_SB2");

	public static final TextField CANTON_NAME = new TextField(section, "CANTON_NAME", "", false);
	public static final TextField CANTON_TITLE = new TextField(section, "CANTON_TITLE", "", false);
	public static final TextField IDENTIFICATION = new TextField(section, "IDENTIFICATION", "", false);
	public static final TextField TAX_PERIOD_DURATION = new TextField(section, "TAX_PERIOD_DURATION", "", false);
	public static final TextField RELIGION = new TextField(section, "RELIGION", "", false);
	public static final TextField RELIGION_SECOND = new TextField(section, "RELIGION_SECOND", "", false);
	public static final TextField TARIFF_CANTONAL = new TextField(section, "TARIFF_CANTONAL", "", false);
	public static final TextField TARIFF_FEDERAL = new TextField(section, "TARIFF_FEDERAL", "", false);
	public static final TextField HEADER_TITLE = new TextField(section, "HEADER_TITLE", "", false);
	public static final TextField TAXABLE_LOCAL = new TextField(section, "TAXABLE_LOCAL", "", false);
	public static final TextField TAXABLE_EXTERNAL = new TextField(section, "TAXABLE_EXTERNAL", "", false);
	public static final TextField TAXABLE_LOCAL_ALT = new TextField(section, "TAXABLE_LOCAL_ALT", "", false);
	public static final TextField TAXABLE_EXTERNAL_ALT = new TextField(section, "TAXABLE_EXTERNAL_ALT", "", false);
	public static final TextField TAX_DUE_BRUTTO = new TextField(section, "TAX_DUE_BRUTTO", "", false);
	public static final TextField TAX_TOTAL_MUNICIPAL = new TextField(section, "TAX_TOTAL_MUNICIPAL", "", false);
	public static final TextField DAYS = new TextField(section, "DAYS", "", false);
	public static final TextField TAX_FREEDOM_DAYS = new TextField(section, "TAX_FREEDOM_DAYS", "", false);
	public static final TextField INCOME_LABEL = new TextField(section, "INCOME_LABEL", "", false);
	public static final TextField ASSET_LABEL = new TextField(section, "ASSET_LABEL", "", false);
	public static final TextField TAX_LABEL_MAIN = new TextField(section, "TAX_LABEL_MAIN", "", false);
	public static final TextField TAX_LABEL_CANTON = new TextField(section, "TAX_LABEL_CANTON", "", false);
	public static final TextField TAX_LABEL_MUNICIPAL = new TextField(section, "TAX_LABEL_MUNICIPAL", "", false);
	public static final TextField TAX_LABEL_OTHER = new TextField(section, "TAX_LABEL_OTHER", "", false);
	public static final TextField CHILD_RELIGION_COUNT = new TextField(section, "CHILD_RELIGION_COUNT", "", false);
	public static final TextField TAX_RATE_PERCENT = new TextField(section, "TAX_RATE_PERCENT", "", false);
	public static final TextField TAX_RATE_PRECISE = new TextField(section, "TAX_RATE_PRECISE", "", false);
	public static final TextField RAW_VALUE = new TextField(section, "RAW_VALUE", "", false);
	public static final TextField CONVERTED_VALUE = new TextField(section, "CONVERTED_VALUE", "", false);
	public static final TextField HELPER_SOURCE = new TextField(section, "HELPER_SOURCE", "", false);
	public static final TextField HELPER_TARGET = new TextField(section, "HELPER_TARGET", "", false);
	public static final BooleanField OPTION_FIELD = new BooleanField(section, "OPTION_FIELD", "");
	public static final BooleanField RELIGION_CONDITION = new BooleanField(section, "RELIGION_CONDITION", "");
	public static final BooleanField RELIGION_SECOND_CONDITION = new BooleanField(section, "RELIGION_SECOND_CONDITION", "");
	public static final BooleanField CHILD_RELIGION_CONDITION = new BooleanField(section, "CHILD_RELIGION_CONDITION", "");
	public static final BooleanField CONVERTED_VALUE_CONDITION = new BooleanField(section, "CONVERTED_VALUE_CONDITION", "");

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
