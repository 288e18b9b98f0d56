package unnamed;

/**
 * A parameter found for a cell of a table: the table of the model, the cell, the calculation at
 * the table's scope and the columns the cell belongs to.
 */
public class ProcessParam {

	private final CellRow path;

	private final ReportTable table;

	private final CalculationContext context;

	private final ColumnSet columns;

	public ProcessParam(CellRow path, ReportTable table, CalculationContext context, ColumnSet columns) {
		this.path = path;
		this.table = table;
		this.context = context;
		this.columns = columns;
	}

	public CellRow getPath() {
		return path;
	}

	public ReportTable getTable() {
		return table;
	}

	public CalculationContext getContext() {
		return context;
	}

	public ColumnSet getColumns() {
		return columns;
	}
}
