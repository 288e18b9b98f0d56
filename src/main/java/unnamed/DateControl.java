package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

/**
 * The date box of a date field on a form page: the user enters a date as day.month.year; a text
 * that is no such date is not taken (FormValueBinder checks it; the box's own formatter neither commits
 * nor reverts a text when the user leaves it).
 */
public class DateControl extends JFormattedTextField implements FieldControl, InputElement {
	private static final long serialVersionUID = 1L;

	private static final String DATE_PATTERN = "dd.MM.yyyy";

	private final DateInputField field;

	public DateControl(InstanceContext context, FieldDefinition definition, DateInputField field) {
		super(createFormatter());
		this.field = field;
		setName(field.getName());
		setFocusLostBehavior(PERSIST);
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}

	@Override
	public FormField getField() {
		return field;
	}

	@Override
	public String getValueString() {
		return getText();
	}

	@Override
	public String getFormatPattern() {
		return DATE_PATTERN;
	}

	private static DateFormatter createFormatter() {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setLenient(false);
		return new DateFormatter(format);
	}
}
