package unnamed;

/**
 * The securities table of a form that a binder works on, known by the table's name; the form's
 * element registry gives the table of the session.
 */
public final class FormSession {

	private final String tableName;

	public FormSession(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
}
