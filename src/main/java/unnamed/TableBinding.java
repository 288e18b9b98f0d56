package unnamed;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * Binds a table field to a list entity of the model: each column of the table to the child of the
 * list's rows with the column's name, its values taken as the column's field takes them.
 */
public class TableBinding extends FormBinding {

	private final String[] columns;
	private final ConverterSpec[] columnFields;
	private IntConsumer chooser = row -> {
	};

	public TableBinding(FieldKey key, CalculationContext context, String path, ModelNode target, String[] columns,
			ConverterSpec[] columnFields) {
		super(key, context, path, target, BindingMode.TwoWay);
		if (columns.length != columnFields.length) {
			throw new IllegalArgumentException("columns and column fields differ in number: " + path);
		}
		this.columns = columns;
		this.columnFields = columnFields;
	}

	/** What follows the entry the user chooses in the table (the children's list: the child the child's form shows). */
	public void setChooser(IntConsumer chooser) {
		this.chooser = chooser;
	}

	/** The user chose the entry of the row in the table. */
	public void choose(int row) {
		chooser.accept(row);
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

	/**
	 * The entries of the list as the rows of a table (TableRows): a row's values by the ids of the
	 * columns' fields; a row added or removed adds or removes an entry of the list.
	 */
	public List<Map<String, Object>> getRows() {
		return new AbstractList<Map<String, Object>>() {

			@Override
			public Map<String, Object> get(final int row) {
				return new AbstractMap<String, Object>() {

					@Override
					public Object put(String key, Object value) {
						for (int i = 0; i < columns.length; i++) {
							if (columns[i] != null && columnFields[i].getId().equals(key)) {
								field(row, columns[i]).setValue(value);
							}
						}
						return null;
					}

					@Override
					public Set<Map.Entry<String, Object>> entrySet() {
						Map<String, Object> values = new HashMap<String, Object>();
						for (int i = 0; i < columns.length; i++) {
							Object value = columns[i] == null ? null : field(row, columns[i]).getValue();
							if (value != null) {
								values.put(columnFields[i].getId(), value);
							}
						}
						return values.entrySet();
					}
				};
			}

			@Override
			public int size() {
				return TableBinding.this.size();
			}

			@Override
			public void add(int index, Map<String, Object> values) {
				if (getContext() == null) {
					return; // bound to no element (a child's table while the list has no child): it takes no row
				}
				addRow(index);
				get(index).putAll(values);
			}

			@Override
			public Map<String, Object> remove(int index) {
				((ReportTable) getTarget()).removeElementScope(getContext(), index, ChangeSource.USER);
				return null;
			}
		};
	}
}
