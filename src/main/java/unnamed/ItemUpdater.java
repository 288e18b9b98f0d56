package unnamed;

/**
 * Writes the value of a value entity in one scope, plain or under a qualifier (e.g. "backing",
 * "exact"); tells whether the stored value changed.
 */
public interface ItemUpdater {

	boolean updateValue(Object value);

	boolean updateValue(String qualifier, Object value);
}
