package unnamed;

/**
 * A printout of a form: the position of the form that is printed only as part of it (its table
 * id), the printout's own position, and whether the printout is shared by several forms.
 */
public class Printout {

	private final String tableId;
	private final int position;
	private final boolean shared;

	public Printout(String tableId, int position, boolean shared) {
		this.tableId = tableId;
		this.position = position;
		this.shared = shared;
	}

	public String getTableId() {
		return tableId;
	}

	public int getPosition() {
		return position;
	}

	public boolean isShared() {
		return shared;
	}
}
