/*
 * Renders a date result as markup text: evaluates the expression in the given context and writes a
 * date as year-month-day, e.g. 2024-03-05, or null when there is none.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DateType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * A date value from the result markup (the form date element is DateValue).
 *
 */
public class DspDateValue
    extends DateType
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(DspDateValue.class.getName());

    /**
     * One formatter is shared by every instance.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
        "yyyy-MM-dd");

    /**
     * {@inheritDoc}
     */
    @Override
    protected String evalDOMValue(
        final CalculationContext context, final Locale locale)
    {
        Date date = (Date)eval(context);
        if (date != null)
        {
            // SimpleDateFormat keeps mutable state while formatting, so concurrent calls lock on
            // the shared formatter.
            synchronized (dateFormat)
            {
                return dateFormat.format(date);
            }
        }
        return null;
    }
}
