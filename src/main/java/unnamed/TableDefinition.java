package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * A table of a form page made in code: the entries of a list of the declaration's model (getPath)
 * are its rows, sorted by one column (getSortColumn); each column shows a value of the entries (the
 * domain path of its ColumnDefinition). The totals of the amount columns show below the table and
 * are kept in the model at the path of their total row (createTotalRow), beside the list. The
 * table is a TableBinder over a group field of the columns' fields.
 */
abstract class TableDefinition {

	private static final String AMOUNT_PATTERN = "#,##0.00";

	private final int rows;
	private final boolean editable;
	/** The columns by their id, which is also the name of their field. */
	private final Map<String, ColumnDefinition> columns = new HashMap<String, ColumnDefinition>();
	/** The columns of the table by the index of their field (createColumnSpec). */
	private final Map<Integer, ColumnDefinition> slots = new HashMap<Integer, ColumnDefinition>();
	private final Map<String, Rounding> roundings = new HashMap<String, Rounding>();
	private MainActions main;

	/**
	 * @param rows     the rows the table shows on its page
	 * @param editable whether the user may change the values of the rows
	 */
	protected TableDefinition(int rows, boolean editable) {
		this.rows = rows;
		this.editable = editable;
	}

	/** The fields of the table's row, one a column, added as the columns are made. */
	protected TableSpec createSpec(MainActions main) {
		this.main = main;
		return new PageLocation(getAbbreviation());
	}

	/** The group field of the table under the key, titled by getHeaderTitle. */
	protected PageElement createPageElement(TableSpec spec, String key) {
		PageElement element = new PageElement(0, key, true, !editable, Collections.<FormField>emptyList());
		element.setRows(rows);
		element.setTitle(getHeaderTitle());
		return element;
	}

	protected TextColumnSpec createTextColumn(TableSpec spec, ColumnDefinition column) {
		return add(spec, column, new TextInputField(spec.getFieldCount(), getColumnId(column)));
	}

	protected ChoiceColumnSpec createChoiceColumn(TableSpec spec, ColumnDefinition column) {
		return add(spec, column, new ChoiceColumnSpec(spec.getFieldCount(), getColumnId(column)));
	}

	protected ColumnSpec createAmountColumn(TableSpec spec, ColumnDefinition column, Rounding rounding) {
		roundings.put(getColumnId(column), rounding);
		return add(spec, column, new AmountColumn(spec.getFieldCount(), getColumnId(column)));
	}

	private <T extends FormField> T add(TableSpec spec, ColumnDefinition column, T field) {
		columns.put(field.getName(), column);
		((PageLocation) spec).addField(field);
		return field;
	}

	/** The column of the field at the index, its width and title, with or without a total. */
	protected ColumnSpec createColumnSpec(int index, int width, ColumnDefinition column) {
		return createColumnSpec(index, width, column, false);
	}

	protected ColumnSpec createColumnSpec(int index, int width, ColumnDefinition column, boolean total) {
		slots.put(index, column);
		return new ColumnGroup(index, width, column.getTitle(), total);
	}

	/**
	 * The total row of each column with a total (of the given columns, null for createColumns),
	 * asked of createTotalRow for the table's total row.
	 */
	protected TotalsSet createTotals(ColumnSet set) {
		ColumnSet columnSet = set != null ? set : createColumns();
		TotalsSet totals = new TotalsSet();
		TotalRow totalRow = new TotalRow(getAbbreviation() + "_Total");
		int count = new ModelRows(columnSet, totals).getRowCount();
		for (int i = 0; i < columnSet.getGroupCount(); i++) {
			ColumnGroup group = columnSet.getGroup(i);
			String id = getColumnId(slots.get(group.getColumns()[0]));
			CellRow total = group.isTotal() ? createTotalRow(totalRow, id, count) : null;
			if (total != null) {
				totals.add(id, total);
			}
		}
		return totals;
	}

	/** The table: a control a column, the rows of the list at getPath, the totals below. */
	protected TableComponent createTable(InstanceContext context, TableSpec spec, PageElement element,
			List<ColumnSpec> columnSpecs, TotalsSet totals) {
		TableBinder table = new TableBinder(context, null, element);
		for (int i = 0; i < columnSpecs.size(); i++) {
			FormField field = (FormField) columnSpecs.get(i);
			element.addField(field);
			JComponent control = field instanceof ChoiceField ? new ChoiceControl(context, null, (ChoiceField) field)
					: field instanceof AmountColumn ? new TextControl(context, null, (TextInputField) field) {
						private static final long serialVersionUID = 1L;

						@Override
						public String getFormatPattern() {
							return AMOUNT_PATTERN;
						}
					} : new TextControl(context, null, (TextInputField) field);
			control.setToolTipText(columns.get(field.getName()).getTitle());
			table.setComponent(i, control);
			if (field instanceof ChoiceColumnSpec && !((ChoiceColumnSpec) field).isEditable()) {
				table.setColumnEnabled(i, false);
			}
		}
		table.setRows(new ModelRows(createColumns(), totals));
		return table;
	}

	/** The id of the column: the table's abbreviation and the column's domain path. */
	protected String getColumnId(ColumnDefinition column) {
		return getAbbreviation() + "_" + column.getDomainPath();
	}

	/** Whether the row is the table's total row. */
	protected boolean isTotalRow(CellRow row) {
		return row instanceof TotalRow;
	}

	/** The title of the table of the key (its ".header" text). */
	protected String translateKey(String key) {
		return Messages3.get(key + ".header");
	}

	public abstract boolean isEditableRow(CellRow row);

	/** The calculation a value typed into the cell of the row is written in; null for none. */
	public abstract CalculationContext createEditor(EvaluationContext context, CellRow row, CellValue value,
			ModelListener listener);

	/** The total row of the column of the id (its domain path is where the total is kept); null for none. */
	public abstract CellRow createTotalRow(CellRow row, String colId, int numRows);

	protected abstract String getHeaderTitle();

	protected abstract ColumnSet createColumns();

	protected abstract String getAbbreviation();

	/** The path of the list of the model whose entries are the rows. */
	protected abstract String getPath();

	protected abstract int getSortColumn();

	/** An amount column: its values show at the right, as amounts. */
	private static final class AmountColumn extends TextInputField {
		private static final long serialVersionUID = 1L;

		AmountColumn(int id, String name) {
			super(id, name);
		}

		@Override
		public int getAlignment() {
			return SwingConstants.TRAILING;
		}
	}

	/** The rows of the table: the entries of the list in the declaration's model. */
	private final class ModelRows extends TableRows {
		private final TotalsSet totals;

		ModelRows(ColumnSet set, TotalsSet totals) {
			super(set, 0, () -> {
			});
			this.totals = totals;
		}

		private BindingOwner owner() {
			return main == null || main.getTaxData() == null ? null : main.getTaxData().getBindingOwner();
		}

		private List<EditorModel> entries() {
			BindingOwner owner = owner();
			List<EditorModel> result = new ArrayList<EditorModel>();
			ModelNode list = owner == null ? null : owner.resolve(getPath());
			CalculationContext calculation = owner == null ? null : owner.getCalculationContext();
			if (list instanceof ReportTable && calculation != null) {
				for (Item entry : ((ReportTable) list).getElementScopes(calculation)) {
					result.add(new EditorModel(owner.getModel(), getPath() + "/", calculation.forItem(entry), null));
				}
			}
			ColumnGroup sort = getColumnSet().getGroupCount() > getSortColumn() ? getColumnSet().getGroup(getSortColumn()) : null;
			ColumnDefinition sortColumn = sort == null ? null : slots.get(sort.getColumns()[0]);
			if (sortColumn != null) {
				result.sort(Comparator.comparing(e -> Objects.toString(e.getValue(sortColumn.getDomainPath()), "")));
			}
			return result;
		}

		@Override
		int getRowCount() {
			return entries().size();
		}

		@Override
		boolean isLocked() {
			return !editable;
		}

		@Override
		boolean isCellEditable(int row, int field) {
			return editable && isEditableRow(TotalRow.cellAt(new TotalRow(getPath()), new TotalRow(getAbbreviation()), row));
		}

		@Override
		Object getValue(int row, String key) {
			List<EditorModel> entries = entries();
			Object value = row < 0 || row >= entries.size() || !columns.containsKey(key) ? null
					: entries.get(row).getValue(columns.get(key).getDomainPath());
			return value == null ? null : (CellValue) () -> value;
		}

		/** The sum of the column's amounts; it is kept in the model at the path of its total row. */
		@Override
		BigDecimal getTotal(String key) {
			BigDecimal total = BigDecimal.ZERO;
			for (EditorModel entry : entries()) {
				Object value = entry.getValue(columns.get(key).getDomainPath());
				if (value instanceof BigDecimal) {
					total = total.add(roundings.get(key).apply((BigDecimal) value));
				}
			}
			BindingOwner owner = owner();
			CellRow totalRow = totals == null ? null : totals.get(key);
			if (owner != null && totalRow != null && owner.getCalculationContext() != null) {
				String parent = getPath().substring(0, getPath().lastIndexOf('/') + 1);
				new EditorModel(owner.getModel(), parent, owner.getCalculationContext(), null).setValue(totalRow.getEntityName(), total);
			}
			return total;
		}
	}
}
