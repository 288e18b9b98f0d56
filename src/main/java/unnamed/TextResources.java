package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's text bundles (texts/&lt;bundle&gt;.properties) in one language, searched in turn
 * for a key.
 */
public class TextResources {

	private final Locale locale;

	private final String[] bundles;

	public TextResources(Locale locale, String... bundles) {
		this.locale = locale;
		this.bundles = bundles;
	}

	/** The file of the first bundle that holds the key; null when none does. */
	public String findFile(String key) {
		String bundle = findBundle(key);
		return bundle != null ? Messages2.BASE.replace('.', '/') + bundle + ".properties" : null;
	}

	/** The text of the key; null when no bundle holds it. */
	public String getText(String key) {
		String bundle = findBundle(key);
		return bundle != null ? Messages2.bundle(bundle, locale).getString(key) : null;
	}

	private String findBundle(String key) {
		for (String bundle : bundles) {
			try {
				ResourceBundle texts = Messages2.bundle(bundle, locale);
				if (texts.containsKey(key)) {
					return bundle;
				}
			} catch (MissingResourceException e) {
				// no such bundle: the next one is searched
			}
		}
		return null;
	}
}
