package unnamed;

/** 
 * A simple immutable Scoped implementation that always returns the model scope. 
 */
public class ModelScopedDefault implements Scoped {
	
	public ModelScopedDefault() {}

	@Override
	public ChangeSource2 getScope() {
		// Stateless; every instance returns the same scope, so instances are interchangeable.
		return ChangeSource2.MODEL;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getSimpleName());
		return s.toString();
	}
}
