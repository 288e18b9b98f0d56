package unnamed;

/** 
 * A simple immutable Scoped implementation that always returns the model scope. 
 */
public class ModelScopedDefault implements Scoped {
	
	public ModelScopedDefault() {}

	@Override
	public ChangeSource getScope() {
		// Stateless; every instance returns the same scope, so instances are interchangeable.
		return ChangeSource.MODEL;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getSimpleName());
		return s.toString();
	}
}
