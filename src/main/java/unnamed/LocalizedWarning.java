package unnamed;

import com.beltavia.tax.components.interfaces.WarningsCollection;

import java.util.Locale;

/**
 * A calculation warning whose text comes from the "warnings" bundle in the given locale. The base
 * name tells where the warning arose (class and method), the key which text applies.
 */
public abstract class LocalizedWarning {
    private final String baseName;
    private final String key;
    private final Locale locale;
    private final Object[] arguments;

    protected LocalizedWarning(String baseName, String key, Locale locale, Object... arguments) {
        this.baseName = baseName;
        this.key = key;
        this.locale = locale;
        this.arguments = arguments;
    }

    /**
     * The kind of warning.
     */
    protected abstract String getWarningName();

    public String getBaseName() {
        return baseName;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return new MessageBundle(null, "warnings", locale).format(key, arguments);
    }

    public void addTo(WarningsCollection warnings) {
        warnings.add(this);
    }

    @Override
    public String toString() {
        return getWarningName() + " [" + baseName + "]: " + getMessage();
    }
}
