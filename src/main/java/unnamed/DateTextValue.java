package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A date printed on a form: the date of a value, then texts that stand for it, in the order added.
 * The last text given is printed; without one the date is.
 */
public class DateTextValue extends ComboBoxField {

	private final List<Object> parts = new ArrayList<Object>();

	public DateTextValue() {
		super("date");
	}

	public void add(Object part) {
		parts.add(part);
	}

	/** The text to print, "" when there is nothing. */
	public String getPrintText() {
		for (int i = parts.size() - 1; i >= 0; i--) {
			Object part = parts.get(i);
			if (part instanceof String && !((String) part).isEmpty()) {
				return (String) part;
			}
			if (part instanceof Date) {
				return DateFormat.getDateInstance(DateFormat.MEDIUM).format((Date) part);
			}
		}
		return getText();
	}
}
