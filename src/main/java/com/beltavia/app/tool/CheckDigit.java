package com.beltavia.app.tool;

/**
 * The check digit of a reference number: modulo 10, recursive. Only the digits of the text count,
 * so separators such as spaces or slashes may stand between them.
 */
public final class CheckDigit {

	private static final int[] TABLE = {0, 9, 4, 6, 8, 2, 7, 1, 3, 5};

	private CheckDigit() {
	}

	/** The check digit of the digits of the text. */
	public static int compute(String text) {
		int carry = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				carry = TABLE[(carry + c - '0') % 10];
			}
		}
		return (10 - carry) % 10;
	}

	/** Whether the last digit of the text is the check digit of the digits before it. */
	public static boolean isValid(String text) {
		String digits = text.replaceAll("[^0-9]", "");
		if (digits.isEmpty()) {
			return false;
		}
		int last = digits.length() - 1;
		return compute(digits.substring(0, last)) == digits.charAt(last) - '0';
	}
}
