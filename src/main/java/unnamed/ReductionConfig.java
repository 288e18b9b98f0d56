package unnamed;

import java.math.BigDecimal;

/**
 * A flat-rate rule: fixed amount plus a percentage of the base, kept between a minimum and a
 * maximum; optionally applied only up to an income limit. A value that is not set is null.
 */
public interface ReductionConfig {

	BigDecimal getMinThreshold();

	BigDecimal getMaxValue();

	BigDecimal getFixedAmount();

	/**
	 * @return the percentage as a fraction (20 % is 0.2)
	 */
	BigDecimal getPercent();

	BigDecimal getIncomeLimit();

	/**
	 * @return whether the amounts of the rule are reduced to the tax days
	 */
	boolean isFlatRate();
}
