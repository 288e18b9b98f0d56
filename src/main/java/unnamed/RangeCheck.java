package unnamed;

import java.math.BigDecimal;

/**
 * Fulfilled while a field holds a number from the lower to the upper bound, both included. An
 * empty field or one that holds no number is out of the range.
 */
public class RangeCheck extends AbstractChecker {

	private final double min;
	private final double max;

	public RangeCheck(Component2 field, double min, double max) {
		super(field);
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean check() {
		Object value = getFirstValue().getValue();
		double number;
		try {
			number = value instanceof Number ? ((Number) value).doubleValue()
					: new BigDecimal(String.valueOf(value).trim()).doubleValue();
		} catch (NumberFormatException e) {
			return false;
		}
		return number >= min && number <= max;
	}
}
