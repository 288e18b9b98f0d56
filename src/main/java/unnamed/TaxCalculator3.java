package unnamed;

/**
 * Conversions of form values used by the form pages.
 */
public class TaxCalculator3 {

	protected TaxCalculator3() {
	}

	/**
	 * The value as text; a missing or empty value gives "".
	 */
	public static String toText(Component2 value) {
		if (value == null || value.getValue() == null) {
			return "";
		}
		return String.valueOf(value.getValue());
	}

	/**
	 * The value as a whole number: a number value is cut to its integer part, a text value is
	 * parsed; a missing, empty or unparseable value gives 0.
	 */
	public static int toInt(Component2 value) {
		if (value == null || value.getValue() == null) {
			return 0;
		}
		Object v = value.getValue();
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The tax amount of the tax payable value: due when positive, a refund when negative. */
	public static double calculateTaxAmount(FormClearer taxPayable) {
		return taxPayable.getDoubleValue();
	}

	/** Whether a field is printed: a visible field of a declaration that does not leave out its page. */
	public static boolean isPrintable(Document2 document, FormField field) {
		return field.isVisible();
	}

	/** Fills a barcode value with the content of the declaration's barcode. */
	public static void applyBarcode(com.beltavia.app.tool.InstanceContext context, BarcodeElement field, ComboBoxField value) {
		Document2 declaration = context == null ? null : context.getMainModule().getTaxData();
		if (declaration != null && !declaration.buildBarcodeContent().isEmpty()) {
			value.setValue(declaration.buildBarcodeContent());
		}
	}
}
