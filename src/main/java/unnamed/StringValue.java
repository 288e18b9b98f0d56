/*
 * Renders the evaluated value of a string field as text, optionally passed through a named format
 * written as name(arg, ...). Only the enum format is known. It looks up a label in the
 * ComboBoxValues bundle, keyed by the first argument and the value, and picks the short or long
 * half of that label. Any failure there falls back to the plain value.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.StringType;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A string value from the result markup.
 *
 */
public class StringValue
    extends StringType
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(StringValue.class.getName());

    private final static String[] NO_ARGS = new String[0];

    /**
     * {@inheritDoc}
     */
    @Override
    protected String evalDOMValue(
        final CalculationContext context, final Locale locale)
    {
        Object evalResult = eval(context);
        String value = null;
        if (evalResult != null)
        {
            value = evalResult.toString();
        }

        // A null result skips formatting, so the method returns null.
        if (evalResult != null)
        {
            // check format
            if (getFormat() != null)
            {
                String format = getFormat();
                String name;
                String[] params;
                {// extract name and parameters
                    int idx = format.indexOf("(");
                    if (idx < 0) {
                        name = format.trim();
                        params = NO_ARGS;
                    }
                    else {
                        name = format.substring(0, idx).trim();
                        // The last character is dropped as the closing parenthesis. Example:
                        // enum(status, short) gives the inner text "status, short", then after
                        // split and trim the name enum and the params status and short.
                        params = format.substring(idx + 1, format.length() - 1).split(",");
                        for (int i = 0; i < params.length; i++) {
                            params[i] = params[i].trim();
                        }
                    }
                }

                if ("enum".equals(name)) {
                    value = formatEnumValue(locale, params, value);
                }
                else {
                    // An unknown format name keeps the unformatted value.
                    LOGGER.warning("Unknown format: " + getFormat());
                }
            }
        }

        return value;
    }

    /**
     * Format value as enum with given name.
     *
     * @param locale The locale.
     * @param params The format params
     * @param value the value
     * @return the formatted value.
     */
    private String formatEnumValue(
        final Locale locale, final String[] params, Object value) {
        try {
            if (params.length == 0) {
                throw new IllegalArgumentException("must provide enum key");
            }
            // parse parameters
            String key = params[0];
            // Without a second argument the long variant is used.
            String variant = params.length > 1 ? params[1] : "long";

            // build the message path
            MessageBundle bundle = MessageBundle.getBundle("ComboBoxValues");
            MissingResourceException mre = null;
            String msg;
            try {
                // A value-specific entry is tried first, falling back to the key alone. Example:
                // key status with value 2 looks up status.2, then status.
                msg = bundle.getString(key + "." + value, locale);
            }
            catch (MissingResourceException e) {
                msg = bundle.getString(key, locale);
            }

            // A label holds short¦long halves. pos > 0 requires a separator after the first
            // character, so a label without one, or starting with it, is returned whole.
            int pos = msg.indexOf("¦");
            if (pos > 0) {
                if ("long".equals(variant)) {
                    msg = msg.substring(pos + 1).trim();
                }
                else if ("short".equals(variant)) {
                    msg = msg.substring(0, pos).trim();
                }
                else {
                    // An unknown variant keeps the whole label, separator included.
                    LOGGER.warning("Unknown enum variant: " + variant);
                }
            }

            return msg;
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder();
            for (String p : params) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(p);
            }
            LOGGER.log(Level.WARNING, "Enum format failed: params = [" + sb.toString() + "], value = " + value, t);
            return String.valueOf(value);
        }
    }

    /**
     * @return The class name followed by empty brackets.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(getClass().getName());
        builder.append("[");
        builder.append("]");
        return builder.toString();
    }
}
