package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

/**
 * Utility class for retirement age calculations and canton tax rates.
 * Handles pension eligibility based on age and gender and retrieves
 * cantonal, federal, and foreign tax rate multipliers.
 */
public class RetirementRules extends TaxCalculator3 {
    
    private static final Logger logger = Logger.getLogger(RetirementRules.class.getName());
    
    /**
     * Returns whether the person has reached retirement age.
     *
     * @param isMale true for a male person, false for a female person
     * @param birthdate the date of birth
     * @param referenceDate the "current" date
     * @return <code>true</code> if the person is at retirement age
     */
    public static boolean isRetirementAge(boolean isMale, Date birthdate, Date referenceDate) {
        // A null referenceDate gives false without reading birthdate. Otherwise a null birthdate
        // throws NullPointerException inside yearsBetween.
        boolean isReached = false;

        if (referenceDate != null) {
            // Retirement Age, we use the age at which a person gets a pension
            int retirementAge = (isMale) ? 65 : 64;
            // The threshold is 65 for men and 64 for women. Reaching it on the birthday itself
            // counts.
            isReached = (yearsBetween(birthdate, referenceDate) >= retirementAge);
        }

        return isReached;
    }
    
    /**
     * Counts completed years from calendar fields in the default time zone, ignoring time of day.
     * Starting on the 15th, the next year is complete on the 15th, not the 14th. A leap-day start
     * counts from the first of the next month in non-leap years. An endDate before startDate gives
     * zero or a negative number.
     */
    public static int yearsBetween(Date startDate, Date endDate) {
        GregorianCalendar cal = new GregorianCalendar();

        // Extract the starting values
        cal.setTime(startDate);
        int startYear = cal.get(Calendar.YEAR);
        int startMonth = cal.get(Calendar.MONTH);
        int startDay = cal.get(Calendar.DAY_OF_MONTH);

        // Extract the ending values
        cal.setTime(endDate);
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH);
        int endDay = cal.get(Calendar.DAY_OF_MONTH);

        // Determine the number of years between the two dates
        int calc = endYear - startYear;

        // If the reference month is before the month of the start date, or it is the same month
        // and the reference day is before the start day, then 1 year has to be subtracted.
        if ((endMonth < startMonth) || ((endMonth == startMonth) && (endDay < startDay))) {
            calc--;
        }
        return calc;
    }

    /**
     * Returns 0 for a null jurisdiction and for any canton without a case below. Federal and
     * ForeignCountry always return 100 whatever the canton.
     */
    public static double getCantonalRate(Jurisdiction j, String canton) {
        if (j != null) {
            switch (j) {
                case Federal:
                    return 100d;

                case Cantonal:
                    // The canton code is read only for Cantonal. It goes through Canton.fromCode,
                    // and each case returns its own fixed value.
                    switch (Canton.fromCode(canton)) {
                        case AG:
                            return 85d;

                        case AI:
                            return 110d;

                        case AR:
                            return 70d;

                        case NE:
                            return 80d;

                        case LU:
                            return 95d;

                        case SH:
                            return 100d;

                        case FR:
                            return 110d;

                        case GR:
                            return 115d;

                        case GE:
                            return 115d;

                        case ZG:
                            return 110d;

                        case BE:
                            return 100d;

                        case BL:
                            return 260d;

                        case TI:
                            return 115d;

                        case GL:
                            return 75d;

                        case JU:
                            return 90d;

                        case NW:
                            return 95d;

                        case OW:
                            return 100d;

                        case SO:
                            return 225d;

                        case SG:
                            return 80d;

                        case SZ:
                            return 80d;

                        case TG:
                            return 70d;

                        case UR:
                            return 90d;

                        case VD:
                            return 80d;

                        case VS:
                            return 145d;

                        case ZH:
                            return 90d;

                        case BS:
                            return 105d;
                    }

                    // no rate for any other value
                    return 0d;

                case ForeignCountry:
                    return 100d;
            }
        }

        return 0d;
    }
}
