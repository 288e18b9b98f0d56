package unnamed;

/**
 * The scopes field sections are placed in.
 */
public final class FieldScopes {

	/** The top scope: sections placed here are known by their identifier alone. */
	public static final FieldScope root = new FieldScope(null, "");

	private FieldScopes() {
	}
}
