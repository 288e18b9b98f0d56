package unnamed;

/**
 * Holds a value that can be read and replaced.
 */
public interface ValueAccessor<T> {
	/**
	 * Null values are allowed.
	 */
	T getValue();
	
	void setValue(T value);
}
