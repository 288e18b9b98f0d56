package unnamed;

/**
 * A number of the declaration, shown as a bar or in counter boxes.
 */
public class NumberValue extends ComboBoxField {

	public NumberValue(String name) {
		super(name);
	}

	/** The number, 0 when the text is no number. */
	public double getNumber() {
		try {
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
