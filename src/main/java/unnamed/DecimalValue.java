/*
 * Renders the evaluated value of a decimal field as text, using the Number's own toString with no
 * locale formatting.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DecimalType;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * A decimal value from the result markup.
 *
 */
public class DecimalValue
    extends DecimalType
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(DecimalValue.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    protected String evalDOMValue(final CalculationContext context,
        final Locale locale)
    {
        Number number = (Number)eval(context);
        if (number != null)
        {
            // The locale is ignored, so a Double 1234.5 always gives 1234.5.
            return number.toString();
        }
        return null;
    }
}
