package unnamed;

/**
 * A value of kind BOOLEAN in a scope of a calculation.
 */
public class BooleanItemValue extends ItemValue {

	private static final long serialVersionUID = 1L;

	private final Boolean value;

	public BooleanItemValue(Boolean value) {
		this.value = value;
	}

	@Override
	public DataItemType getType() {
		return DataItemType.BOOLEAN;
	}

	@Override
	public Boolean getValue() {
		return value;
	}
}
