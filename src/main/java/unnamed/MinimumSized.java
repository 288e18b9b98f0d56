package unnamed;

/**
 * Objects that have a minimum size attribute.
 */
public interface MinimumSized extends HasDynamics {

	/**
	 * Boxed Integer, so callers must allow for a null result.
	 */
	public Integer getMinimumSize();
}
