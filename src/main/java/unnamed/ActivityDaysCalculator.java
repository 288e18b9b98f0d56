/*
 * Counts the days a person is active within a tax period and writes the count to the days output.
 * process reads canton, tax year and period, then markActivityDays fills one flag per period day
 * from the activity list entries. From these flags it derives two counts: actual marked days, and
 * a month-based count in which a fully marked month counts as 30. The canton's days-in-year from
 * the tax data provider chooses which count is written, so configure must have supplied that
 * provider before process runs.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ActivityDaysCalculator extends AbstractRule {

	private static final Logger logger = Logger.getLogger(ActivityDaysCalculator.class.getName());

	private ITaxDataProvider taxDataProvider;

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped scope) {

		String canton = getString(calc, ActivityDaysArgument.canton);
		BigDecimal taxyear = getDecimal(calc, ActivityDaysArgument.taxyear);
		DateRange taxperiod = new DateRange(getDate(calc, ActivityDaysArgument.taxperiodBegin),
				getDate(calc, ActivityDaysArgument.taxperiodEnd));

		// If canton or tax year is missing, or the period is open or reversed, days is set to
		// null.
		if (canton != null && taxyear != null && taxperiod.isValid()) {

			// One slot per calendar day, both ends included; for example, 1 Jan to 31 Mar 2023
			// gives 90 slots.
			boolean[] daysOfYear = new boolean[countDays(taxperiod)];
			if (markActivityDays(calc, taxperiod, daysOfYear)) {

				int nDays = 0, nMonthDays = 0, res = 0;
				int curMonthCnt = 0;
				Calendar cal = (Calendar) taxperiod.getStart().clone();
				// Holds the last day of the month cal is in, where the running month count is
				// settled.
				Calendar endOfMonth = getEndOfNextMonth(cal);

				for (int i = 0; i < daysOfYear.length; i++) {
					if (daysOfYear[i]) {
						nDays++;
						curMonthCnt++;
					}
					// Ende des Monats erreicht
					boolean monthEnd = cal.equals(endOfMonth);
					if (monthEnd) {
						// A month counts as 30 only if its marked days equal its length; a fully
						// marked 28-day February adds 30, while 15 marked days add 15, as does any
						// month the period enters part way through.
						if (endOfMonth != null && curMonthCnt == endOfMonth.get(Calendar.DAY_OF_MONTH)) {
							res += 30;
						} else {
							res += curMonthCnt;
						}
						curMonthCnt = 0;
						endOfMonth = null;
					}
					cal.add(Calendar.DATE, 1);
					if (monthEnd) {
						// cal now holds the first day of the next month, so the new month end is
						// taken from it.
						endOfMonth = getEndOfNextMonth(cal);
					}
				}

				// Marked days after the last month end reached, as when the period ends mid-month,
				// are added at their actual count.
				nMonthDays = res + curMonthCnt;

				try {
					// A days-in-year value of 360 selects the month-based count; any other value
					// selects the actual number of marked days.
					if (360 == taxDataProvider.getTaxData(taxyear.intValue()).getTageimJahr(Module.fromString(canton), Berechnungsart.NP)) {
						setValue(calc, ActivityDaysArgument.days, BigDecimal.valueOf(nMonthDays));
					} else {
						setValue(calc, ActivityDaysArgument.days, BigDecimal.valueOf(nDays));
					}
				} catch (Exception e) {
					// Any failure in the tax data lookup, including an unrecognised canton string,
					// leaves days null instead of stopping the calculation.
					logger.log(Level.WARNING, "unexpected", e);
					setValue(calc, ActivityDaysArgument.days, null);
				}

			} else {
				// With no valid activity entry the result is null rather than zero.
				setValue(calc, ActivityDaysArgument.days, null);
			}
		} else {
			setValue(calc, ActivityDaysArgument.days, null);
		}
	}

	/**
	 * Marks each period day covered by any list entry with both dates set and begin not after end,
	 * so overlapping entries simply mark the same slots. The method returns true once any entry is
	 * valid, even one lying wholly outside the period.
	 */
	private boolean markActivityDays(CalculationContext calc, DateRange taxperiod, boolean[] days) {

		boolean hasActivities = false;
		ListModel list = getList(ActivityDaysArgument.activity);
		for (int i = 0; i < list.size(calc); i++) {

			CalculationContext entry = list.itemContext(calc, i);
			Date activityBegin = list.getDate(entry, ActivityDaysArgument.activityBegin);
			Date activityEnd = list.getDate(entry, ActivityDaysArgument.activityEnd);

			DateRange activityRange = new DateRange(activityBegin, activityEnd);
			if (activityRange.isValid()) {
				hasActivities = true;

				Calendar cursor;
				int dayIdx;
				boolean isActivity;

				isActivity = false;
				dayIdx = 0;
				cursor = (Calendar) taxperiod.getStart().clone();

				while (cursor.compareTo(taxperiod.getEnd()) <= 0) {
					// Jeder Tag zählt, auch Samstage und Sonntage
					if (activityRange.getStart().equals(cursor)
							|| (activityRange.getStart().before(cursor) && activityRange.getEnd().compareTo(cursor) >= 0)) {
						isActivity = true;
					}

					if (isActivity) {
						days[dayIdx] = true;
					}
					// The end day itself is marked before marking stops.
					if (activityRange.getEnd().equals(cursor)) {
						isActivity = false;
					}

					// set to next day
					dayIdx++;
					cursor.add(Calendar.DATE, 1);
				}
			}
		}

		return hasActivities;
	}

	/**
	 * Counts days inclusively, so a single-day range gives 1 and an invalid range gives 0.
	 */
	private int countDays(DateRange range) {
		int nDays = 0;

		if (range.isValid()) {
			Calendar cursor = (Calendar) range.getStart().clone();
			while (cursor.compareTo(range.getEnd()) <= 0) {
				nDays++;
				cursor.add(Calendar.DATE, 1);
			}
		}
		return nDays;
	}

	/**
	 * Moves one month ahead, goes to day 1, then steps back a day, yielding the last day of the
	 * given calendar's month; for example, 10 Feb 2024 becomes 29 Feb 2024. A null argument
	 * returns null.
	 */
	private Calendar getEndOfNextMonth(Calendar month) {
		Calendar end = null;
		if (month != null) {
			end = (Calendar) month.clone();
			end.add(Calendar.MONTH, 1);
			end.set(Calendar.DAY_OF_MONTH, 1);
			end.clear(Calendar.HOUR);
			end.clear(Calendar.MINUTE);
			end.clear(Calendar.SECOND);
			end.clear(Calendar.MILLISECOND);
			end.add(Calendar.DATE, -1);
		}
		return end;
	}

	@Override
	public void configure(ConfigContext context) {
		super.configure(context);

		Object provider = context.getValue("taxDataProvider");

		// Configuration fails at once unless the value is an ITaxDataProvider, which process needs
		// for the days-in-year lookup.
		if (!(provider instanceof ITaxDataProvider)) {
			throw new IllegalStateException("taxDataProvider is missing");
		}

		this.taxDataProvider = (ITaxDataProvider) provider;
	}

	@Override
	protected ArgumentDefinition parseArgument(String argumentName) throws IllegalArgumentException {
		return ActivityDaysArgument.findByName(argumentName);
	}

}
