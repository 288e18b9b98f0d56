package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Keeps a date and its text (dd.MM.yyyy) equal: the date is written as text, and a text that reads as a date is written back as the date.
 */
public class TwoWayDateToStrSynchronizer extends AbstractRule {

	private static final RuleArgument DATE = new RuleArgument("date", ArgumentNature.BIDI_DIRECT, false);

	private static final RuleArgument STRING = new RuleArgument("string", ArgumentNature.BIDI_DIRECT, false);

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		if (context == null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		format.setLenient(false);
		if (context.getDescriptor().getArgument() == DATE) {
			Date date = getDate(calc, DATE);
			String text = date != null ? format.format(date) : null;
			if (!Objects.equals(text, getString(calc, STRING))) {
				setValue(calc, STRING, text);
			}
			return;
		}
		String text = getString(calc, STRING);
		Date date;
		try {
			date = text == null || text.trim().isEmpty() ? null : format.parse(text.trim());
		} catch (ParseException e) {
			return;
		}
		if (!Objects.equals(date, getDate(calc, DATE))) {
			setValue(calc, DATE, date);
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, DATE, STRING);
	}
}
