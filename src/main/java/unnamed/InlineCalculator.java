package unnamed;

import java.math.BigDecimal;
import java.text.ParseException;

/**
 * Calculator that works out the value of one field of a form in place: the user types a
 * calculation, the result goes into the field. The plain instance has none; the tax instance
 * builds one.
 */
public interface InlineCalculator {

	/**
	 * The result of a calculation of numbers with + - * / and parentheses.
	 *
	 * @throws ParseException when the text is no such calculation
	 */
	BigDecimal calculate(String expression) throws ParseException;
}
