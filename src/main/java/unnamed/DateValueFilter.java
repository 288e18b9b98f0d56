package unnamed;

import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * Accepts a row unless its date lies before the cutoff date and its value is not positive.
 */
public class DateValueFilter implements RowFilter {
    private final static Logger logger = Logger.getLogger(DateValueFilter.class.getName());
    private final int valueColumn;
    private final int dateColumn;
    private final Date cutoffDate;

    public DateValueFilter(int valueColumn, int dateColumn, Date cutoffDate) {
        this.valueColumn = valueColumn;
        this.dateColumn = dateColumn;
        this.cutoffDate = cutoffDate;
    }

    @Override
    public boolean accepts(Row row, int orderByColumn) {
        Double value = this.parseValue(row, orderByColumn);
        Date date = this.parseDate(row, orderByColumn);

        // A row is rejected only if its date parses, a cutoff is set, the date is before the
        // cutoff, and the value is missing or not above zero. Example: date before cutoff with
        // value "0" is rejected, with "3" it is kept.
        return date == null || this.cutoffDate == null || !date.before(this.cutoffDate) || value != null && value > 0;
    }

    /**
     * @return the {@link Date} parsed from the date column, or <code>null</code>.
     */
    protected Date parseDate(Row row, int orderByColumn) {
        Date date;
        String dateString = row.getString(orderByColumn, this.dateColumn);
        if (dateString != null) {
            try {
                // parsed relative to the year before the current one
                DateParser dateParser = new DateParser(DateParser.FORMAT, AppContext.getInstance().getYear() - 1, TimeZone.getDefault());
                date = dateParser.parse(dateString);
            } catch (Exception e) {
                // An unparsable date counts as missing, which makes the row accepted.
                date = null;
            }
        } else
            date = null;
        return date;
    }

    /**
     * @return the {@link Double} value parsed from the value column, or <code>null</code>.
     */
    protected Double parseValue(Row row, int orderByColumn) {
        String valueString = row.getString(orderByColumn, this.valueColumn);
        Double value;
        if (valueString != null) {
            try {
                // strip trailing non-digits
                value = new Double(valueString.replaceAll("\\D*$", ""));
            } catch (NumberFormatException e) {
                value = null;
            }
        } else
            value = null;
        return value;
    }
}
