package com.beltavia.tax.components.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding rules of the tax calculation. Amounts are in francs, rates are fractions (0.0049 is
 * 0.49 %). Values are taken at their decimal representation, so 0.1 + 0.2 rounds as 0.3.
 */
public final class Round {

	private Round() {
	}

	private static double scale(double value, int scale, RoundingMode mode) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return BigDecimal.valueOf(value).setScale(scale, mode).doubleValue();
	}

	/** Rounds half up to the given number of decimals. */
	public static double roundToScale(double value, int scale) {
		return scale(value, scale, RoundingMode.HALF_UP);
	}

	/** Cuts off (towards zero) after the given number of decimals. */
	public static double trimToScale(double value, int scale) {
		return scale(value, scale, RoundingMode.DOWN);
	}

	/** Rounds an amount to the nearest 5 centimes. */
	public static double round05(double value) {
		return roundToScale(value * 20, 0) / 20;
	}

	/** Rounds an amount to whole centimes. */
	public static double roundDecimals(double value) {
		return roundToScale(value, 2);
	}

	/** Cuts an amount off after the centimes. */
	public static double trimDecimals(double value) {
		return trimToScale(value, 2);
	}

	/** Cuts an amount off to whole francs. */
	public static double trimAmount(double value) {
		return trimToScale(value, 0);
	}

	/** Rounds an amount down to whole francs. */
	public static double floorAmount(double value) {
		return scale(value, 0, RoundingMode.FLOOR);
	}

	/** Cuts an amount off to whole thousands. */
	public static double trim1000(double value) {
		return trimToScale(value / 1000, 0) * 1000;
	}

	/** Cuts a rate off after four decimals of a percent (six of the fraction). */
	public static double trimPercent(double value) {
		return trimToScale(value, 6);
	}
}
