package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A text box for a date (or a time) in a pattern; its value is the Date typed, null when empty.
 */
public class DateEntryField extends JFormattedTextField {
	private static final long serialVersionUID = 1L;

	public DateEntryField() {
		setPattern("dd.MM.yyyy");
	}

	public DateEntryField(String name) {
		this();
		setName(name);
	}

	/** The SimpleDateFormat pattern the box shows and reads, such as dd.MM.yyyy or HH:mm. */
	public void setPattern(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(format) {
			private static final long serialVersionUID = 1L;

			@Override
			public Object stringToValue(String text) throws ParseException {
				return text == null || text.trim().isEmpty() ? null : super.stringToValue(text);
			}
		}));
	}
}
