package unnamed;

/**
 * A row listener that hands each change on as the row and column that changed (column -1 for a
 * row added or removed).
 */
public abstract class ComboBoxHandler implements RowListener {

	@Override
	public void onRow(RowEvent e) {
		cellChanged(e.getRowIndex(), e.getColumn());
	}

	protected abstract void cellChanged(int row, int col);
}
