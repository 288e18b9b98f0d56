/*
 * Null-tolerant BigDecimal arithmetic in which each helper checks its operands for null and then
 * delegates to the matching BigDecimal operation. Most helpers wrap the work in a try block that
 * logs any exception as a warning and returns null (invertSign returns ZERO instead), so callers
 * get a null result rather than an exception; roundToIncrement, compareNullable and power have no
 * such guard. Null handling differs by method: add, subtract and the OrNonNull pair skip a null
 * operand, multiply2, remainder and divide return null when either operand is null, the Strict
 * pair return null only for a null first operand, and compareNullable treats null as zero.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static functions for error-resilient mathematical operations on BigDecimal.
 */
public class DecimalMath {

	private static final Logger logger = Logger.getLogger(DecimalMath.class.getName());

	/**
	 * roundToIncrement compares increments with TENTH, HUNDREDTH and THOUSANDTH using equals, so
	 * an increment must match one of them in scale as well as value to take its shortcut.
	 */
	public static final BigDecimal MINUS_ONE = new BigDecimal("-1");
	public static final BigDecimal TEN = new BigDecimal("10");
	public static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
	public static final BigDecimal ONE_THOUSAND = new BigDecimal("1000");
	public static final BigDecimal HALF = new BigDecimal("0.5");
	public static final BigDecimal TENTH = new BigDecimal("0.1");
	public static final BigDecimal HUNDREDTH = new BigDecimal("0.01");
	public static final BigDecimal FIVE_HUNDREDTHS = new BigDecimal("0.05");
	public static final BigDecimal THOUSANDTH = new BigDecimal("0.001");

	public static BigDecimal multiply2(BigDecimal term1, BigDecimal term2) {
		try {
			if (term1 == null || term2 == null)
				return null;
			return term1.multiply(term2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}

		return null;
	}

	public static BigDecimal remainder(BigDecimal dividend, BigDecimal divisor) {
		try {
			if (dividend == null || divisor == null)
				return null;
			// equals also compares scale, so only a zero of scale 0 returns null here; a zero such
			// as 0.00 reaches remainder, whose ArithmeticException is logged below and also yields
			// null.
			if (BigDecimal.ZERO.equals(divisor))
				return null;

			BigDecimal remainder = dividend.remainder(divisor);
			return remainder;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal add(BigDecimal term1, BigDecimal term2) {
		try {
			if (term1 == null)
				return term2;
			if (term2 == null)
				return term1;
			return term1.add(term2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}

		return null;
	}

	public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
		try {
			if (dividend == null || divisor == null)
				return null;
			// compareTo ignores scale, so 0, 0.0 and 0.00 are all rejected here.
			if (BigDecimal.ZERO.compareTo(divisor) == 0)
				return null;
			try {
				// Exact division comes first; it throws ArithmeticException when the quotient has
				// no terminating expansion, e.g. 1 / 3, and the fallback then rounds to the 34
				// significant digits of DECIMAL128.
				return dividend.divide(divisor);
			} catch (ArithmeticException ae) {
				// Non-terminating expansion: use a big decimal context
				return divideWithContext(dividend, divisor, MathContext.DECIMAL128);
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal divideWithContext(BigDecimal dividend, BigDecimal divisor, MathContext mc) {
		try {
			if (dividend == null || divisor == null)
				return null;
			if (BigDecimal.ZERO.compareTo(divisor) == 0)
				return null;
			return dividend.divide(divisor, mc);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;

	}

	public static BigDecimal subtract(BigDecimal term1, BigDecimal term2) {
		try {
			// Null acts as zero on either side: null - 5 gives -5, 5 - null gives 5, and null -
			// null gives null.
			if (term1 == null)
				if (term2 == null)
					// 'both null'
					return null;
				else
					return term2.negate();
			else if (term2 == null)
				return term1;
			else
				return term1.subtract(term2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}

		return null;
	}

	/**
	 * Rounds the input to a multiple of the increment; no increment rounds to an integer.
	 */
	public static BigDecimal roundToIncrement(BigDecimal input, RoundingMode roundType,
			BigDecimal increment) {
		if (input == null)
			return null;

		// A null or zero increment rounds to a whole number, e.g. 2.5 with HALF_UP gives 3.
		// Increments of exactly 0.1, 0.01 or 0.001 only set the scale, and any other increment
		// goes through divide and multiply.
		if (increment == null || BigDecimal.ZERO.compareTo(increment) == 0) {
			return input.setScale(0, roundType);
		} else if (TENTH.equals(increment)) {
			return input.setScale(1, roundType);
		} else if (HUNDREDTH.equals(increment)) {
			return input.setScale(2, roundType);
		} else if (THOUSANDTH.equals(increment)) {
			return input.setScale(3, roundType);
		} else {
			// The quotient is rounded to an integer with roundType and scaled back: input 1.23
			// with increment 0.05 and HALF_UP gives 24.6, rounded to 25, and 25 × 0.05 = 1.25.
			BigDecimal normalized = input.divide(increment, 0, roundType);
			BigDecimal anchored = normalized.multiply(increment);
			return anchored;
		}
	}

	public static BigDecimal abs(BigDecimal term1) {
		try {
			if (term1 == null)
				return null;
			return term1.abs();
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}

		return null;
	}

	public static BigInteger toBigInteger(BigDecimal input) {
		try {
			if (input != null) {
				// Any fraction is truncated toward zero, e.g. -2.7 gives -2.
				return input.toBigInteger();
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal invertSign(BigDecimal term1) {
		try {
			if (term1 == null)
				return BigDecimal.ZERO;
			// The result is the unit of opposite sign, not the negated value: 7.5 gives -1 and
			// -0.2 gives 1, while null and zero give ZERO.
			switch (term1.signum()) {
			case -1:
				return BigDecimal.ONE;
			case 0:
				return BigDecimal.ZERO;
			case 1:
				return MINUS_ONE;
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return BigDecimal.ZERO;
	}

	public static BigDecimal maxOrNonNull(BigDecimal bd1, BigDecimal bd2) {
		try {
			// Null comes back only when both inputs are null; otherwise the result is the non-null
			// input, or the larger one when both are present.
			if (bd1 == null)
				return bd2;
			if (bd2 == null)
				return bd1;
			return bd1.max(bd2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal minOrNonNull(BigDecimal bd1, BigDecimal bd2) {
		try {
			if (bd1 == null)
				return bd2;
			if (bd2 == null)
				return bd1;
			return bd1.min(bd2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal minStrict(BigDecimal bd1, BigDecimal bd2) {
		try {
			// A null first operand yields null, but a null second operand is ignored, so swapping
			// the arguments can change the result.
			if (bd1 == null)
				return null;
			if (bd2 == null) {
				return bd1;
			}
			return bd1.min(bd2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal maxStrict(BigDecimal bd1, BigDecimal bd2) {
		try {
			// The same asymmetry as minStrict: only the first operand can force a null result.
			if (bd1 == null)
				return null;
			if (bd2 == null) {
				return bd1;
			}
			return bd1.max(bd2);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	public static BigDecimal positiveOr(BigDecimal bd, BigDecimal valueOnZeroOrLess) {
		try {
			if (bd == null)
				return null;
			// Zero and negative values both map to valueOnZeroOrLess, which may itself be null.
			switch (bd.signum()) {
			case 1:
				return bd;
			case 0:
			case -1:
				return valueOnZeroOrLess;
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	/**
	 * Same contract as the compareTo method, but allows null input which
	 * compares like zero.
	 */
	public static int compareNullable(BigDecimal bd1, BigDecimal bd2) {
		if (bd1 != null) {
			if (bd2 != null) {
				return bd1.compareTo(bd2);
			} else {
				// With one side null, the result is the other side's sign, as if null were zero:
				// (5, null) gives 1 and (null, 5) gives -1.
				return bd1.signum();
			}
		} else {
			if (bd2 != null) {
				return -bd2.signum();
			} else {
				return 0;
			}
		}
	}

	public static BigDecimal power(BigDecimal x, int exp) {
		if (x==null)
			return null;
		// There is no try block here, so the ArithmeticException that pow throws for an exp that
		// is negative or above 999999999 reaches the caller.
		return x.pow(exp);
		
	}
}
