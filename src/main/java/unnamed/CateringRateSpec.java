package unnamed;

import java.math.BigDecimal;

/**
 * The amount per day and the maximum per year of one kind of catering. A value that is not set is
 * null.
 */
public interface CateringRateSpec {

	BigDecimal getEffectiveAmount();

	BigDecimal getMaxAmount();
}
