package unnamed;

/** 
 * A simple Scoped implementation that always returns the model scope. 
 */
public class PlainModelScoped implements Scoped {
	@Override
	public ChangeSource getScope() {
		// No state, so every instance behaves the same.
		return ChangeSource.MODEL;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getSimpleName());
		return s.toString();
	}
}
