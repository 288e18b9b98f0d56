/*
 * Extracts a securities number from detailedDescription when trigger becomes true and
 * hasNoSecuritiesNumberInput is true. The first match of a pattern is found in the text, and its
 * first run of one to eight digits is written to securitiesNumber. A configured vnrPattern
 * replaces the default pattern if it compiles. After any call caused by a trigger change, trigger
 * is reset to null, so each true value fires once.
 */
package unnamed;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecuritiesNumberExtractor extends AbstractRule {

	private static final Logger logger = Logger.getLogger(SecuritiesNumberExtractor.class.getName());

	/**
	 * Matches "VNr" followed by optional whitespace and up to eight digits; for example, "Aktie
	 * VNr 1234567 Inhaber" yields "1234567".
	 */
	private static Pattern vnrPattern = Pattern.compile("VNr\\s*\\d{1,8}\\s?");

	private static Pattern digitPattern = Pattern.compile("\\d{1,8}");

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped scope) {

		try {
			if (context != null && context.getDescriptor().getArgument() == SecuritiesNumberArgument.trigger
					&& Boolean.TRUE.equals(getBoolean(calc, SecuritiesNumberArgument.trigger))
					&& Boolean.TRUE.equals(getBoolean(calc, SecuritiesNumberArgument.hasNoSecuritiesNumberInput))) {

				Pattern pattern = vnrPattern;
				if (count(SecuritiesNumberArgument.vnrPattern) > 0) {
					String vnrPatternString = getString(calc, SecuritiesNumberArgument.vnrPattern);
					// A blank configured pattern is ignored and the default pattern is kept.
					if (vnrPatternString != null && vnrPatternString.trim().length() > 0) {
						try {
							pattern = Pattern.compile(vnrPatternString);
						} catch (Exception e) {
							// invalid pattern: keep the default one
						}
					}
				}

				String text = getString(calc, SecuritiesNumberArgument.detailedDescription);
				if (text != null) {

					Matcher vnrMatcher = pattern.matcher(text);
					if (vnrMatcher.find()) {
						String vnrWithWhitespace = vnrMatcher.group();
						// A custom pattern's match must contain a digit run; otherwise nothing is
						// written.
						Matcher digitMatcher = digitPattern.matcher(vnrWithWhitespace);
						if (digitMatcher.find()) {
							String vnr = digitMatcher.group();
							// When no match is found, securitiesNumber keeps its previous value
							// rather than being cleared.
							setValue(calc, SecuritiesNumberArgument.securitiesNumber, vnr);
						}
					}
				}
			}
		} finally {
			// The reset runs in finally, so trigger is cleared even if extraction throws.
			if (context != null && context.getDescriptor().getArgument() == SecuritiesNumberArgument.trigger) {
				setValue(context, SecuritiesNumberArgument.trigger, null);
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument(String argumentName) throws IllegalArgumentException {
		return SecuritiesNumberArgument.findByName(argumentName);
	}

}
