package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A list of an asset's model shown as a table of its editor: a column for each entity of the list's
 * elements that the spec names (by its path below the asset's entry), a row for each element in the
 * calculation of the editor's session. A cell shows and takes an amount, a yes/no, a date
 * (day.month.year) or a text, as its entity holds; while the table is editable, rows are added and
 * removed.
 */
class TableWidget extends TableBinder implements TableComponent {

	private static final long serialVersionUID = 1L;

	private final String list;
	private final String[] columns;
	private final transient Component owner;
	private final Rows rows = new Rows();
	private transient EvaluationContext session;
	private boolean editable;

	/**
	 * @param spec  the paths of the columns' entities, all in one list
	 * @param owner the window a value the table cannot read is reported over
	 */
	TableWidget(InstanceContext context, String[] spec, Component owner) {
		super(context, spec[0].substring(0, spec[0].lastIndexOf('/')));
		this.list = getName();
		this.columns = new String[spec.length];
		for (int i = 0; i < spec.length; i++) {
			columns[i] = spec[i].substring(list.length() + 1);
		}
		this.owner = owner;
	}

	@Override
	public String getKey() {
		return list;
	}

	@Override
	public String getValueString() {
		return Integer.toString(rows.getRowCount());
	}

	/** The session the list is read in, null for none; the table shows its rows anew. */
	void attach(EvaluationContext session) {
		this.session = session;
		rows.fireTableDataChanged();
	}

	TableModel getRows() {
		return rows;
	}

	void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}

	void refresh() {
		rows.fireTableDataChanged();
	}

	void addRow() {
		if (session != null) {
			table().insertNewElementScope(context(), elements().size(), ChangeSource.USER);
			refresh();
		}
	}

	void removeRow(int row) {
		if (session != null && row >= 0 && row < elements().size()) {
			table().removeElementScope(context(), row, ChangeSource.USER);
			refresh();
		}
	}

	private ReportTable table() {
		return (ReportTable) session.lookupVariable(list);
	}

	private CalculationContext context() {
		return session.resolve(session.getRoot(), (ModelNode) table());
	}

	private List<Item> elements() {
		return session == null ? Collections.<Item>emptyList() : table().getElementScopes(context());
	}

	private ConstrainedEntity entity(int column) {
		return (ConstrainedEntity) table().findEntity(columns[column]);
	}

	/** A date day.month.year with a four-digit year, all of the text, read strictly. */
	static Date parseDate(String text) throws ParseException {
		if (!text.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4}")) {
			throw new ParseException(text, 0);
		}
		return Rows.format().parse(text);
	}

	private class Rows extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return elements().size();
		}

		@Override
		public int getColumnCount() {
			return columns.length;
		}

		@Override
		public String getColumnName(int column) {
			return Messages3.getString("payouts." + columns[column]);
		}

		@Override
		public Class<?> getColumnClass(int column) {
			ConstrainedEntity entity = session == null ? null : entity(column);
			return entity instanceof DecimalEntity ? BigDecimal.class
					: entity instanceof BooleanEntity ? Boolean.class : Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return editable;
		}

		@Override
		public Object getValueAt(int row, int column) {
			Object value = entity(column).getValue(context().forItem(elements().get(row)));
			return value instanceof Date ? format().format(value) : value;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			ConstrainedEntity entity = entity(column);
			if (entity instanceof DateConstraintEntity && value instanceof String && !value.toString().trim().isEmpty()) {
				try {
					value = parseDate(value.toString().trim());
				} catch (ParseException e) {
					Dialogs.showMessage(owner, MessageFormat.format(Messages3.getString("payouts.badDate"), value));
					return;
				}
			}
			if (value instanceof String && value.toString().trim().isEmpty()) {
				value = null;
			}
			entity.updateValue(context().forItem(elements().get(row)), value, ChangeSource.USER);
			fireTableRowsUpdated(row, row);
		}

		/** Day.month.year, read strictly: an impossible date is refused, not rolled over. */
		private static SimpleDateFormat format() {
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			format.setLenient(false);
			return format;
		}
	}
}
