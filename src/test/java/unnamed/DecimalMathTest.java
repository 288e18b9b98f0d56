/*
 * Checks DecimalMath's rounding to an increment and its handling of null and zero in one test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.jupiter.api.Test;

class DecimalMathTest {

	@Test
	void roundsToIncrementAndTreatsNullAsAbsent() {
		// 7.3 in steps of 0.25 lies between 7.25 and 7.5 and is nearer 7.25.
		assertEquals(new BigDecimal("7.25"),
				DecimalMath.roundToIncrement(new BigDecimal("7.3"), RoundingMode.HALF_UP, new BigDecimal("0.25")));
		assertEquals(new BigDecimal("7.4"),
				DecimalMath.roundToIncrement(new BigDecimal("7.35"), RoundingMode.HALF_UP, DecimalMath.TENTH));
		// With no increment the value rounds to a whole number: 7.5 half up gives 8.
		assertEquals(new BigDecimal("8"),
				DecimalMath.roundToIncrement(new BigDecimal("7.5"), RoundingMode.HALF_UP, null));
		assertEquals(new BigDecimal("5"), DecimalMath.add(null, new BigDecimal("5")));
		assertEquals(new BigDecimal("-5"), DecimalMath.subtract(null, new BigDecimal("5")));
		// Dividing by zero, even a zero with scale, gives null rather than an exception.
		assertNull(DecimalMath.divide(BigDecimal.ONE, new BigDecimal("0.00")));
		assertEquals(new BigDecimal("0.25"), DecimalMath.divide(BigDecimal.ONE, new BigDecimal("4")));
	}
}
