package unnamed;

/**
 * The settings of a declaration's model: the layout of its forms and the table values that stand
 * for a setting in a context.
 */
public interface ModelSettings {

	void setNewLayout(boolean newLayout);

	ElementSettings resolve(ElementSettings setting, ContextInfo context);

	/** The tax period of the declaration: its tax year. */
	default DateRange2 getPeriod() {
		int year = AppContext.getInstance().getTaxYear();
		return new DateRange2(new java.util.GregorianCalendar(year, java.util.Calendar.JANUARY, 1).getTime(),
				new java.util.GregorianCalendar(year, java.util.Calendar.DECEMBER, 31).getTime());
	}
}
