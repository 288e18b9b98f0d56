/*
 * Evaluates the arithmetic typed into a field by recursive descent: sum handles + and -, product
 * handles * and /, and factor handles unary minus, brackets and numbers. All three share one
 * Calculation, whose cursor pos each of them advances. calculate then checks that the cursor
 * reached the end of the text.
 */
package com.beltavia.app.tool;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;

import unnamed.FormulaEngine;
import unnamed.InlineCalculator;

/**
 * The calculator that works out one field of a form in place, for a tax period and canton, with
 * the instance's formula engine and the securities price list.
 */
public class InlineCalculatorImpl implements InlineCalculator {
	private final InstanceContext context;
	private final FormulaEngine engine;
	private final ICHKursliste3 kursliste;
	private final int period;
	private final String canton;

	public InlineCalculatorImpl(InstanceContext context, FormulaEngine engine, ICHKursliste3 kursliste, int period,
			String canton) {
		this.context = context;
		this.engine = engine;
		this.kursliste = kursliste;
		this.period = period;
		this.canton = canton;
	}

	/**
	 * Numbers may have a decimal point or comma and grouping apostrophes; * and / bind before + and
	 * -, a leading - negates.
	 */
	@Override
	public BigDecimal calculate(String expression) throws ParseException {
		// Apostrophes are dropped, U+2019 becomes a space, and then every space is removed.
		// "1'234,50" becomes "1234,50", and "1 234" becomes "1234".
		Calculation calculation = new Calculation(expression.replace("'", "").replace('\u2019', ' ').replace(" ", ""));
		BigDecimal result = calculation.sum();
		// Leftover text is an error. For "2)3", sum stops at ')' with pos 1 < 3, so the exception
		// names ')' at position 1.
		if (calculation.pos < calculation.text.length()) {
			throw new ParseException("unexpected '" + calculation.text.charAt(calculation.pos) + "' in " + expression,
					calculation.pos);
		}
		// "1.50+1" gives 2.50, which becomes 2.5. 10*10 gives 100, which becomes 1E+2: the same
		// value, with a negative scale.
		return result.stripTrailingZeros();
	}

	private static final class Calculation {
		final String text;
		int pos;

		Calculation(String text) {
			this.text = text;
		}

		private boolean take(char c) {
			if (pos < text.length() && text.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		/**
		 * Left-associative: "10-3-2" is (10-3)-2, giving 5.
		 */
		BigDecimal sum() throws ParseException {
			BigDecimal result = product();
			while (true) {
				if (take('+')) {
					result = result.add(product());
				} else if (take('-')) {
					result = result.subtract(product());
				} else {
					return result;
				}
			}
		}

		private BigDecimal product() throws ParseException {
			BigDecimal result = factor();
			while (true) {
				if (take('*')) {
					result = result.multiply(factor());
				} else if (take('/')) {
					BigDecimal divisor = factor();
					// Turns the ArithmeticException that BigDecimal would throw into a
					// ParseException.
					if (divisor.signum() == 0) {
						throw new ParseException("division by zero", pos);
					}
					// DECIMAL64 rounds to 16 significant digits, so 1/3 gives 0.3333333333333333
					// and does not fail on the endless expansion.
					result = result.divide(divisor, MathContext.DECIMAL64);
				} else {
					return result;
				}
			}
		}

		private BigDecimal factor() throws ParseException {
			// Unary minus binds tighter than * and /: "-2*3" negates 2 and then multiplies, giving
			// -6. "--5" gives 5.
			if (take('-')) {
				return factor().negate();
			}
			if (take('(')) {
				BigDecimal result = sum();
				if (!take(')')) {
					throw new ParseException("')' missing", pos);
				}
				return result;
			}
			// Digits, dots and commas are read in any mix, and each comma becomes a dot, so "1,5"
			// gives 1.5. An empty run (such as "2*") or "1.2.3" fails at start.
			int start = pos;
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.' || text.charAt(pos) == ',')) {
				pos++;
			}
			try {
				return new BigDecimal(text.substring(start, pos).replace(',', '.'));
			} catch (NumberFormatException e) {
				throw new ParseException("number expected at " + start, start);
			}
		}
	}
}
