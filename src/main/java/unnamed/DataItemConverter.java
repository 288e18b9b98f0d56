package unnamed;

import java.math.BigDecimal;

/**
 * Converts values handed to a value entity into the type of its data item: numbers and numeric
 * text to BigDecimal, text to Boolean, anything to its text.
 */
public class DataItemConverter {

	public Object convert(Object value, DataItemType type) {
		if (value == null) {
			return null;
		}
		switch (type) {
			case DECIMAL:
				if (value instanceof BigDecimal) {
					return value;
				}
				String number = value.toString().trim();
				return number.isEmpty() ? null : new BigDecimal(number);
			case BOOLEAN:
				return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
			case STRING:
				return value.toString();
			default:
				return value;
		}
	}
}
