package unnamed;

/**
 * A column of a table whose cells show one of a choice; while it is not editable its cells are
 * only shown.
 */
public class ChoiceColumnSpec extends ChoiceField implements ColumnSpec {
	private static final long serialVersionUID = 1L;

	private boolean editable = true;

	public ChoiceColumnSpec(int id, String name) {
		super(id, name, new String[0]);
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
