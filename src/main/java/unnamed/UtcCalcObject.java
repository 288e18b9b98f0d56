package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the read-only views the calculation services get of an interface of the model: each
 * value is read under the name of its id.
 */
public abstract class UtcCalcObject {

	private final UtcCalcContext context;

	private final CalculationContext parent;

	private final int index;

	protected UtcCalcObject(UtcCalcContext context, CalculationContext parent) {
		this(context, parent, 0);
	}

	/**
	 * @param index
	 *            which of the scopes the interface reference reaches is read
	 */
	protected UtcCalcObject(UtcCalcContext context, CalculationContext parent, int index) {
		this.context = context;
		this.parent = parent;
		this.index = index;
	}

	/**
	 * The ids (enum constants) by their names.
	 */
	protected static Map<String, IUtcId> mapByName(IUtcId... ids) {
		Map<String, IUtcId> result = new HashMap<String, IUtcId>();
		for (IUtcId id : ids) {
			result.put(((Enum<?>) id).name(), id);
		}
		return result;
	}

	protected Object getValue(IUtcId id) {
		return context.getValue(((Enum<?>) id).name(), parent, index);
	}

	protected BigDecimal getDecimal(IUtcId id) {
		return toDecimal(getValue(id));
	}

	protected String getString(IUtcId id) {
		Object value = getValue(id);
		return value != null ? value.toString() : null;
	}

	protected Boolean getBoolean(IUtcId id) {
		Object value = getValue(id);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	protected Date getDate(IUtcId id) {
		Object value = getValue(id);
		return value instanceof Date ? (Date) value : null;
	}

	static BigDecimal toDecimal(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return value instanceof Number ? new BigDecimal(value.toString()) : null;
	}
}
