package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * January 1 of the year, at midnight.
     */
    public static Date toDate(int year) {
        return new GregorianCalendar(year, GregorianCalendar.JANUARY, 1).getTime();
    }
}
