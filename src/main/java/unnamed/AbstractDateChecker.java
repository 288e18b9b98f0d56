package unnamed;

import java.util.Date;
import java.util.logging.Logger;

/**
 * Implements supperession of date checker (defines check invariant)
 */
abstract class AbstractDateChecker
    extends AbstractChecker
{
    private static final Logger logger = Logger.getLogger(AbstractDateChecker.class.getName());

    /**
     * Creates new checker for given date.
     *
     * @param date checked date value
     */
    public AbstractDateChecker(DateValue date)
    {
        super(date);
    }

    /**
     * Returns minimum valid date of the checker
     *
     * @return minimum valid date of the checker
     */
    protected abstract Date getFromDate();

    /**
     * Return maximum valid date of the checker
     *
     * @return maximum valid date of the checker
     */
    protected abstract Date getToDate();

    /**
     * Returns value the checker checks against data range.
     *
     * @return checked date value
     */
    protected abstract DateValue getDateTarget();

    @Override
    public boolean check()
    {
        // Verifies if the value is not filled then success
        if ((getFirstValue() != null) && isFilled(getDateTarget()))
        {
            // A value that passes isValidValue is accepted without a range check. An invalid value
            // fails only if it is before the from date or after the to date. A null bound leaves
            // that side open.
            if (!isValidValue(getDateTarget()))
            {
                if ((getFromDate() != null) && getFromDate().after(getDateTarget().getDate()))
                {
                    return false;
                }

                if ((getToDate() != null) && getToDate().before(getDateTarget().getDate()))
                {
                    return false;
                }
            }
        }

        return true;
    }
}
