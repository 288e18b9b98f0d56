package unnamed;

import java.util.Locale;

/**
 * The pages of a print are built in the job's language.
 */
public class PrintStartedEvent {

	private final Locale locale;

	public PrintStartedEvent(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}
}
