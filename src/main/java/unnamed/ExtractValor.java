package unnamed;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The valor number in a text: the digits after "VNr", else the number a Swiss or Liechtenstein ISIN holds; null without one.
 * <pre>
 * extractValor(text)
 * </pre>
 */
public class ExtractValor extends TaxFunction {

	private static final Pattern VNR = Pattern.compile("VNr\\s*(\\d{1,9})");

	private static final Pattern ISIN = Pattern.compile("\\b(?:CH|LI)(\\d{9})\\d\\b");

	@Override
	public String getFunctionName() {
		return "extractValor";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(text)";
	}

	@Override
	protected int getMinArgs() {
		return 1;
	}

	@Override
	protected int getMaxArgs() {
		return 1;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		Object value = getParam(0).evaluate(context);
		if (value == null) {
			return null;
		}
		Matcher vnr = VNR.matcher(value.toString());
		if (vnr.find()) {
			return vnr.group(1);
		}
		Matcher isin = ISIN.matcher(value.toString());
		return isin.find() ? new BigInteger(isin.group(1)).toString() : null;
	}
}
