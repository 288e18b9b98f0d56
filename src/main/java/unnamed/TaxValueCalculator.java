package unnamed;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The tax value of a cash bond at the end of the tax year, in percent of its face value.
 */
public final class TaxValueCalculator {

	private static final BigDecimal PAR = new BigDecimal(100);

	private TaxValueCalculator() {
	}

	/**
	 * A bond running past the year end, valued at its own interest rate, stands at par (100); one
	 * redeemed by then has no value left (0). Null without an end of its term or a rate.
	 */
	public static BigDecimal compute(Date periodEnd, BigDecimal interestRate) {
		if (periodEnd == null || interestRate == null) {
			return null;
		}
		Date yearEnd = new java.util.GregorianCalendar(AppContext.getInstance().getTaxYear(), 11, 31).getTime();
		return periodEnd.after(yearEnd) ? PAR : BigDecimal.ZERO;
	}
}
