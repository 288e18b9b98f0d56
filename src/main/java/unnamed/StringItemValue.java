package unnamed;

/**
 * A value of kind STRING in a scope of a calculation.
 */
public class StringItemValue extends ItemValue {

	private static final long serialVersionUID = 1L;

	private final String value;

	public StringItemValue(String value) {
		this.value = value;
	}

	@Override
	public DataItemType getType() {
		return DataItemType.STRING;
	}

	@Override
	public String getValue() {
		return value;
	}
}
