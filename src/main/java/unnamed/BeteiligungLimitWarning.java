package unnamed;

import java.util.Locale;

/**
 * A warning raised by the tax calculation, first of all when the qualified participations exceed
 * the taxable amount.
 */
public class BeteiligungLimitWarning extends LocalizedWarning {
    public BeteiligungLimitWarning(String baseName, String key, Locale locale, Object... arguments) {
        super(baseName, key, locale, arguments);
    }

    @Override
    protected String getWarningName() {
        return "BeteiligungLimitWarning";
    }
}
