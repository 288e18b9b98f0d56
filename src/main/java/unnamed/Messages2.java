package unnamed;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * The program's texts and icons. A bundle name ("Framework", "Action", "Resource" ...) names the
 * properties file texts/&lt;bundle&gt;.properties (with language variants); keys are looked up as
 * given. Icons are keys of the "Resource" bundle whose value is an image path on the class path.
 * A print job may switch the texts to its own language (setLocale) until resetLocale.
 */
public final class Messages2 {
	private static final Logger LOGGER = Logger.getLogger(Messages2.class.getName());

	static final String BASE = "texts.";

	static final String ICONS = "Resource";

	private static volatile Locale jobLocale;

	private static volatile boolean localeCaching = true;

	private static volatile boolean printing;

	private static volatile boolean working;

	private Messages2() {
	}

	static ResourceBundle bundle(String name, Locale locale) {
		if (!localeCaching) {
			ResourceBundle.clearCache(Messages2.class.getClassLoader());
		}
		return ResourceBundle.getBundle(BASE + name, locale, Messages2.class.getClassLoader());
	}

	private static String lookup(String bundle, String key, Locale locale) {
		try {
			return bundle(bundle, locale).getString(key);
		} catch (MissingResourceException e) {
			LOGGER.warning("missing text " + bundle + ":" + key);
			return key;
		}
	}

	/** The text of a key; a missing key gives the key itself (and a log entry). */
	public static String getString(String bundle, String key) {
		return lookup(bundle, key, getLocale());
	}

	public static String getText(String bundle, String key) {
		return getString(bundle, key);
	}

	/**
	 * With jobLanguage, while pages are printed or listings built, the text is read in the print
	 * job's language; otherwise in the program's language.
	 */
	public static String getText(String bundle, String key, boolean jobLanguage) {
		boolean job = jobLanguage && (printing || working);
		return lookup(bundle, key, job ? getLocale() : AppContext.getInstance().getLocale());
	}

	public static String get(String bundle, String key) {
		return getString(bundle, key);
	}

	public static String getMessage(String bundle, String key) {
		return getString(bundle, key);
	}

	public static String getLabel(String bundle, String key) {
		return getString(bundle, key);
	}

	/** A key of the "Framework" bundle, formatted with MessageFormat. */
	public static String format(String key, Object... arguments) {
		return MessageFormat.format(getString("Framework", key), arguments);
	}

	public static boolean containsKey(String bundle, String key) {
		try {
			return bundle(bundle, getLocale()).containsKey(key);
		} catch (MissingResourceException e) {
			return false;
		}
	}

	public static boolean hasText(String bundle, String key) {
		return containsKey(bundle, key);
	}

	public static boolean hasServerText(String bundle, String key) {
		return containsKey(bundle, key);
	}

	public static String getServerText(String bundle, String key) {
		return getString(bundle, key);
	}

	/** The icon of a key of the "Resource" bundle; throws MissingResourceException if it has none. */
	public static ImageIcon getIcon(String key) {
		return getIcon(ICONS, key);
	}

	public static ImageIcon getIcon(String bundle, String key) {
		String path = bundle(bundle, getLocale()).getString(key);
		URL url = Messages2.class.getResource(path.startsWith("/") ? path : "/" + path);
		if (url == null) {
			throw new MissingResourceException("no image " + path, bundle, key);
		}
		return new ImageIcon(url);
	}

	public static ImageIcon getImageIcon(String key) {
		return getIcon(key);
	}

	public static ImageIcon getImageIcon(String bundle, String key) {
		return getIcon(bundle, key);
	}

	// ---- language of a print job

	public static void setLocale(Locale locale) {
		jobLocale = locale;
	}

	public static void resetLocale() {
		jobLocale = null;
	}

	public static boolean hasLocale() {
		return jobLocale != null;
	}

	/** The language texts are read in: the print job's, else the program's. */
	public static Locale getLocale() {
		Locale locale = jobLocale;
		return locale != null ? locale : AppContext.getInstance().getLocale();
	}

	/** With caching off every lookup reads the bundle files again. */
	public static void setLocaleCaching(boolean value) {
		localeCaching = value;
	}

	/** Pages are being printed. */
	public static void setPrinting(boolean value) {
		printing = value;
	}

	/** Listings are being built. */
	public static void setWorking(boolean value) {
		working = value;
	}
}
