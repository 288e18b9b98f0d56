package unnamed;

/**
 * A rate written as a fraction ("1/2", "2 3/8"), as the price lists give interest rates.
 */
public final class Fraction {

	private final long numerator;
	private final long denominator;

	private Fraction(long numerator, long denominator) {
		long gcd = gcd(Math.abs(numerator), denominator);
		this.numerator = numerator / gcd;
		this.denominator = denominator / gcd;
	}

	private static long gcd(long a, long b) {
		return b == 0 ? Math.max(a, 1) : gcd(b, a % b);
	}

	/** A whole part followed by a fraction ("2 1/2"), a fraction ("1/8") or a decimal number ("2.5"). */
	public static Fraction parse(String text) {
		String[] parts = text.trim().split(" ");
		if (parts.length == 2) {
			Fraction whole = parse(parts[0]);
			Fraction rest = parse(parts[1]);
			long sign = whole.numerator < 0 ? -1 : 1;
			return new Fraction(whole.numerator * rest.denominator + sign * rest.numerator, rest.denominator);
		}
		int slash = parts[0].indexOf('/');
		if (slash < 0) {
			return of(Double.parseDouble(parts[0]));
		}
		long denominator = Long.parseLong(parts[0].substring(slash + 1));
		if (denominator <= 0) {
			throw new NumberFormatException("denominator of " + text);
		}
		return new Fraction(Long.parseLong(parts[0].substring(0, slash)), denominator);
	}

	/** The fraction with the smallest denominator (up to a million) that the value rounds to. */
	public static Fraction of(double value) {
		for (long denominator = 1; denominator <= 1000000; denominator++) {
			double numerator = value * denominator;
			if (Math.abs(numerator - Math.rint(numerator)) < 1e-9 * denominator) {
				return new Fraction((long) Math.rint(numerator), denominator);
			}
		}
		throw new ArithmeticException("no fraction for " + value);
	}

	public double doubleValue() {
		return (double) numerator / denominator;
	}

	@Override
	public String toString() {
		return denominator == 1 ? String.valueOf(numerator) : numerator + "/" + denominator;
	}
}
