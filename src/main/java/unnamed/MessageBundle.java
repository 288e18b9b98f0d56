package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Formats texts of a resource bundle. The owner's class loader finds the bundle (the bundle name
 * is then taken relative to the owner's package); without an owner it is looked up from the root.
 * A missing bundle or key gives the key itself.
 */
public class MessageBundle {
    private final ResourceBundle bundle;
    private final String name;
    private final ClassLoader loader;

    public MessageBundle(Object owner, String bundleName, Locale locale) {
        Locale l = locale == null ? Locale.getDefault() : locale;
        String name = owner == null ? bundleName : owner.getClass().getPackage().getName() + "." + bundleName;
        ClassLoader loader = owner == null ? MessageBundle.class.getClassLoader() : owner.getClass().getClassLoader();
        ResourceBundle b;
        try {
            b = ResourceBundle.getBundle(name, l, loader);
        } catch (MissingResourceException e) {
            b = null;
        }
        this.bundle = b;
        this.name = name;
        this.loader = loader;
    }

    /** One of the program's text bundles (texts/&lt;name&gt;.properties), read in the language asked for. */
    public static MessageBundle getBundle(String name) {
        return new MessageBundle(null, Messages2.BASE + name, null);
    }

    /**
     * The text of the key in the locale's language.
     *
     * @throws MissingResourceException when the bundle does not hold the key
     */
    public String getString(String key, Locale locale) {
        return ResourceBundle.getBundle(name, locale == null ? Locale.getDefault() : locale, loader).getString(key);
    }

    public String format(String key, Object... args) {
        String pattern = key;
        if (bundle != null && bundle.containsKey(key)) {
            pattern = bundle.getString(key);
        }
        return args == null || args.length == 0 ? pattern : MessageFormat.format(pattern, args);
    }
}
