package unnamed;

import java.math.BigInteger;

/**
 * An international bank account number (IBAN): valid when its check digits fit (ISO 13616, the
 * number with its first four characters moved to the end, letters as 10..35, leaves 1 modulo 97).
 */
public class Iban {

	private final String number;

	/**
	 * @param defaultCountry the country code put in front of a number entered without one, null for none
	 */
	public Iban(String text, String defaultCountry) {
		String plain = text == null ? "" : text.replaceAll("\\s", "").toUpperCase();
		if (defaultCountry != null && !plain.isEmpty() && Character.isDigit(plain.charAt(0))) {
			plain = defaultCountry + plain;
		}
		this.number = plain;
	}

	public boolean isValid() {
		if (!number.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) {
			return false;
		}
		StringBuilder digits = new StringBuilder();
		for (char c : (number.substring(4) + number.substring(0, 4)).toCharArray()) {
			digits.append(Character.getNumericValue(c));
		}
		return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
	}

	/** The number in groups of four ("CH93 0076 2011 6238 5295 7"). */
	public String getFormatted() {
		return number.replaceAll("(.{4})(?!$)", "$1 ");
	}
}
