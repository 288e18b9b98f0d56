package unnamed;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

/**
 * The interest rate on the notional equity capital, by tax year.
 */
public final class RateFormatter {

	/** The rates by tax year; none is known for the years this program covers. */
	private static final Map<Integer, BigDecimal> INTEREST_RATES = Collections.emptyMap();

	private RateFormatter() {
	}

	/**
	 * @return the rate of the tax year, null when none is known or no year is given
	 */
	public static BigDecimal getInterestRate(BigDecimal taxYear) {
		return taxYear != null ? INTEREST_RATES.get(taxYear.intValue()) : null;
	}
}
