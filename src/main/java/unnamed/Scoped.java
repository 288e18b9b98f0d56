package unnamed;

/**
 * An object that has a scope.
 */
public interface Scoped {
	/**
	 * Implementations here return either the model scope or one given at construction.
	 */
	public ChangeSource getScope();
}
