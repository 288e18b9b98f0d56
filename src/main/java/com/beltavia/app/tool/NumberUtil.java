package com.beltavia.app.tool;

/**
 * Comparison of amounts that went through floating-point arithmetic.
 */
public final class NumberUtil {

	private NumberUtil() {
	}

	/** Equal up to a relative difference of 1e-9 (absolute for values near zero). */
	public static boolean nearlyEqual(double a, double b) {
		return Math.abs(a - b) <= 1e-9 * Math.max(1, Math.max(Math.abs(a), Math.abs(b)));
	}
}
