package unnamed;

/**
 * A named level under which field sections are placed; scopes may sit under another scope.
 */
public class FieldScope {

	private final FieldScope parent;
	private final String name;

	public FieldScope(FieldScope parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	/**
	 * The path of the scope from the top, parts joined by "/", e.g. "EG_GD" under the root.
	 */
	@Override
	public String toString() {
		return parent == null || parent.toString().isEmpty() ? name : parent + "/" + name;
	}
}
