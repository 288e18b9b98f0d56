package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.logging.Logger;

/**
 * The texts of the tax results in one language: a text of a bundle with its arguments filled in.
 */
public final class TaxManagerLookup {
	private static final Logger LOGGER = Logger.getLogger(TaxManagerLookup.class.getName());

	private final Locale locale;

	private TaxManagerLookup(Locale locale) {
		this.locale = locale;
	}

	public static TaxManagerLookup forLocale(Locale locale) {
		return new TaxManagerLookup(locale);
	}

	/** The text of the key with the arguments in its placeholders; a missing text gives the key. */
	public String getText(String bundle, String key, Object... arguments) {
		try {
			return new MessageFormat(Messages2.bundle(bundle, locale).getString(key), locale).format(arguments);
		} catch (MissingResourceException e) {
			LOGGER.warning("missing text " + bundle + ":" + key);
			return key;
		}
	}
}
