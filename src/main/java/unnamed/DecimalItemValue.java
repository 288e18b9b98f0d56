package unnamed;

import java.math.BigDecimal;

/**
 * A value of kind DECIMAL in a scope of a calculation.
 */
public class DecimalItemValue extends ItemValue {

	private static final long serialVersionUID = 1L;

	private final BigDecimal value;

	public DecimalItemValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public DataItemType getType() {
		return DataItemType.DECIMAL;
	}

	@Override
	public BigDecimal getValue() {
		return value;
	}
}
