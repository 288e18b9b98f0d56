package unnamed;

/**
 * Value type of a value entity.
 */
public enum ValueType {
	BOOLEAN, DATE, DECIMAL, STRING
}
