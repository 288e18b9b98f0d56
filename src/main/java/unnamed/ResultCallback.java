package unnamed;

/**
 * Result callback.
 * 
 */
public interface ResultCallback
{
	/**
	 * Transfers the captured model scope.
	 * 
	 * @param dependencies
	 *            the captured dependencies
	 */
	void onResult(ModelScope dependencies);

	/**
	 * Transfers a flag.
	 * 
	 * @param flag
	 *            the flag
	 */
	void onFlag(boolean flag);
}
