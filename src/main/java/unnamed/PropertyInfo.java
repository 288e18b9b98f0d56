package unnamed;

/**
 * Interface to the information about a dependency.
 * 
 */
public interface PropertyInfo
{
	/**
	 * Retrieves the name of the item.
	 * 
	 * @return the name
	 */
	String getName();

	/**
	 * Retrieves the start index of the item.
	 * 
	 * @return the start index
	 */
	int getStart();

	/**
	 * Retrieves the end index of the item.
	 * 
	 * @return the end index
	 */
	int getEnd();
}
