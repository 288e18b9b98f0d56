package unnamed;

import java.util.Date;

/**
 * A value of kind DATE in a scope of a calculation.
 */
public class DateItemValue extends ItemValue {

	private static final long serialVersionUID = 1L;

	private final Date value;

	public DateItemValue(Date value) {
		this.value = value;
	}

	@Override
	public DataItemType getType() {
		return DataItemType.DATE;
	}

	@Override
	public Date getValue() {
		return value;
	}
}
