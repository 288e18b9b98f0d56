package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

/**
 * Builds the table of an asset editor (its distributions) and keeps it up to date: while the
 * result of its expressions is handed on (the flag), each result shows the table's rows anew.
 */
class EditorBuilder implements ResultOwner {

	private final EditorContext services;
	private final int visibleRows;
	private final Component owner;
	private boolean changed;
	private boolean flag;
	private TableController table;

	/**
	 * @param visibleRows   the rows the table shows without scrolling
	 * @param withKursliste whether the asset's figures come from the price list
	 * @param owner         the window the table's messages are shown over
	 */
	EditorBuilder(EditorContext services, AssetType2 assetType, int visibleRows, boolean withKursliste, Component owner) {
		this.services = services;
		this.visibleRows = visibleRows;
		this.owner = owner;
	}

	/** Whether the price list changed the figures the asset held; its table then shows so. */
	void setChanged(boolean changed) {
		this.changed = changed;
	}

	/** The table of the entities the spec names by their paths, all of one list. */
	TableComponent createTable(String[] spec) {
		return new TableWidget(services.getInstanceContext(), spec, owner);
	}

	/** The table's look: a grid, and the background of changed figures. */
	TableSettings getTableConfig() {
		return new TableSettings(TableBorderStyle.TABLE_BORDER, Color.LIGHT_GRAY,
				changed ? TableBackgroundStyle.TABLE_BACKGROUND : TableBackgroundStyle.NO_TABLE_BACKGROUND,
				TableController.highlightColor);
	}

	/** Keeps the table up to date with the results of the context's expressions; sizes it to its rows. */
	void bindTable(TableController table, ExpressionContext context) {
		this.table = table;
		table.view.setPreferredScrollableViewportSize(
				new Dimension(table.view.getPreferredScrollableViewportSize().width, visibleRows * table.view.getRowHeight()));
	}

	@Override
	public void onResult(ModelScope dependencies) {
		if (flag && table != null) {
			table.refresh();
		}
	}

	@Override
	public void onFlag(boolean flag) {
		this.flag = flag;
	}
}
