/*
 * Maps the evaluated value of a boolean field to the markup text true or false.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.BooleanType;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * A boolean value from the result markup.
 *
 */
public class BooleanValue
    extends BooleanType
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(BooleanValue.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    protected String evalDOMValue(final CalculationContext context,
        final Locale locale)
    {
        Object value = eval(context);
        if (Boolean.TRUE.equals(value))
        {
            return "true";
        }
        if (Boolean.FALSE.equals(value))
        {
            return "false";
        }

        // A null result, or any result that is not a Boolean (for example a string), gives no text
        // rather than a guessed boolean.
        return null;
    }
}
