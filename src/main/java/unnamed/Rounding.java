package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * How an amount field rounds what the user enters: to whole francs, to five centimes or not at all.
 */
public enum Rounding {
	ROUND_TO_0(BigDecimal.ONE), ROUND_TO_0_5(new BigDecimal("0.05")), NOT_ROUND(null);

	private final BigDecimal increment;

	private Rounding(BigDecimal increment) {
		this.increment = increment;
	}

	public BigDecimal apply(BigDecimal amount) {
		return amount == null || increment == null ? amount : DecimalMath.roundToIncrement(amount, RoundingMode.HALF_UP, increment);
	}
}
