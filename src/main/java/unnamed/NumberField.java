package unnamed;

/**
 * An amount (decimal number) field of a form section. The constants of the section classes are the
 * handles the forms and bindings name by identifier; each section of a declaration keeps a copy of
 * its own (DocumentPart.getField) that holds the field's value.
 */
public class NumberField extends FormClearer {

	public NumberField(FieldContext context, String id, String label) {
		super(context, id, label);
	}

	/** The section's own field of the handle, empty. */
	public NumberField(NumberField handle) {
		super(handle);
	}

	@Override
	public String getName() {
		return getId();
	}

	public double asDouble() {
		return getDoubleValue();
	}

	public double getNumber() {
		return getDoubleValue();
	}

	/** The section's own field of this handle, empty. */
	protected NumberField copy() {
		return new NumberField(this);
	}

	/** The amount as typed, without a fraction of zero: 12345.0 gives "12345", 1234.5 gives "1234.5". */
	@Override
	public String getText() {
		return isEmpty() ? "" : java.math.BigDecimal.valueOf(getDoubleValue()).stripTrailingZeros().toPlainString();
	}

	/** Takes a number or a text holding one, as typed (with ' or , between the thousands); "" empties the field. */
	@Override
	public void setValue(Object value) {
		if (value instanceof String) {
			String text = ((String) value).replaceAll("[',\\s]", "");
			setValue(text.isEmpty() ? null : Double.valueOf(text));
		} else {
			super.setValue(value);
		}
	}

	public void setObjectValue(Object value) {
		setValue(value);
	}
}
