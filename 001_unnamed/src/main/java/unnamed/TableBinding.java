package unnamed;

/**
 * Binds a table field to a list entity of the model: each column of the table to the child of the
 * list's rows with the column's name, its values taken as the column's field takes them.
 */
public class TableBinding extends FormBinding {

	private final String[] columns;
	private final ConverterSpec[] columnFields;

	public TableBinding(FieldKey key, CalculationContext context, String path, ModelNode target, String[] columns,
			ConverterSpec[] columnFields) {
		super(key, context, path, target, BindingMode.TwoWay);
		if (columns.length != columnFields.length) {
			throw new IllegalArgumentException("columns and column fields differ in number: " + path);
		}
		this.columns = columns;
		this.columnFields = columnFields;
	}

	/** The path of the column's entity below the table's path. */
	public String getColumnPath(int column) {
		return getPath() + "/" + columns[column];
	}

	/** The field whose kind the column's values take. */
	public ConverterSpec getColumnField(int column) {
		return columnFields[column];
	}

	public int getColumnCount() {
		return columns.length;
	}
}
