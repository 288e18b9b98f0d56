package unnamed;

import java.util.Locale;

/**
 * A warning for a calculation error.
 * 
 */
public class CalculationErrorWarning extends LocalizedWarning {
    /**
     * Constructor.
     * 
     * @param baseName The base name.
     * @param key The key.
     * @param locale The locale.
     * @param arguments Variable length argument list.
     */
    public CalculationErrorWarning(
        String baseName,
        String key,
        Locale locale,
        Object... arguments) {
        // The arguments are passed on unchanged to LocalizedWarning.
        super(baseName, key, locale, arguments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getWarningName() {
        // A fixed name that identifies this kind of warning.
        return "CalculationError";
    }
}
