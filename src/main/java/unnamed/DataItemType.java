package unnamed;

/**
 * Type of the data item a model entity stores.
 */
public enum DataItemType {
	BOOLEAN, DATE, DECIMAL, STRING, LIST
}
