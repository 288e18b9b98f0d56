package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * How an amount field rounds what the user enters: to whole francs or to five centimes.
 */
public enum Rounding {
	ROUND_TO_0(BigDecimal.ONE), ROUND_TO_0_5(new BigDecimal("0.05"));

	private final BigDecimal increment;

	private Rounding(BigDecimal increment) {
		this.increment = increment;
	}

	public BigDecimal apply(BigDecimal amount) {
		return amount == null ? null : DecimalMath.roundToIncrement(amount, RoundingMode.HALF_UP, increment);
	}
}
