package unnamed;

/**
 * An element of a form page that is bound to a value of the model.
 */
public interface ValueBinding {

	/**
	 * The key of the bound value; empty or null when the element is bound to none.
	 */
	String getKey();
}
