package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A value kept in a scope of a calculation, of one of the kinds of DataItemType.
 */
public abstract class ItemValue implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract DataItemType getType();

	public abstract Object getValue();

	/**
	 * The kind of item that holds the value: by its class; a string for anything else.
	 */
	static ItemValue of(Object value) {
		if (value instanceof BigDecimal) {
			return new DecimalItemValue((BigDecimal) value);
		} else if (value instanceof Date) {
			return new DateItemValue((Date) value);
		} else if (value instanceof Boolean) {
			return new BooleanItemValue((Boolean) value);
		}
		return new StringItemValue(value != null ? value.toString() : null);
	}

	@Override
	public String toString() {
		return String.valueOf(getValue());
	}
}
