package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolForm;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * An editable group field of a form page shown as a table: the group's member controls, one per
 * slot in the order of the members (each button of a button group taking a slot of its own), are
 * the columns of each row. The table is built when
 * the field is shown; its rows stay while the page is left and shown again. Below the table the
 * totals of the amount columns follow the rows.
 */
public class TableBinder extends JPanel implements FieldControl, ToolForm, TableComponent {
	private static final long serialVersionUID = 1L;

	private final InstanceContext context;
	private final PageElement group;
	private final List<JComponent> slots = new ArrayList<JComponent>();
	private final JLabel totals = new JLabel(" ", SwingConstants.TRAILING);
	private TableRows rows;
	private TableController controller;
	private List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
	private Runnable changed = () -> {
	};
	private IntConsumer chosen = row -> {
	};

	public TableBinder(InstanceContext context, JComponent container, PageElement group) {
		super(new BorderLayout());
		this.context = context;
		this.group = group;
		setOpaque(false);
		setName(group.getName());
		add(totals, BorderLayout.SOUTH);
	}

	/** A table of another part than a form page (an asset editor's), named by its key; its controller is bound to it. */
	protected TableBinder(InstanceContext context, String name) {
		super(new BorderLayout());
		this.context = context;
		this.group = null;
		setOpaque(false);
		setName(name);
	}

	/** The controller the table was made with elsewhere (an asset editor's TableController). */
	public void bind(TableController controller) {
		this.controller = controller;
	}

	public void setComponent(int slot, JComponent component) {
		while (slots.size() <= slot) {
			slots.add(null);
		}
		slots.set(slot, component);
	}

	int getFieldCount() {
		return slots.size();
	}

	boolean isFieldEnabled(int slot) {
		return slots.get(slot) instanceof FieldValue && ((FieldValue) slots.get(slot)).getField().isEnabled();
	}

	/** The control of the slot; a text or date box is seen as a text field. */
	FieldValue getField(int slot) {
		final FieldValue control = (FieldValue) slots.get(slot);
		if (control.getSpec().getComponentType() != 2 || control instanceof TextFieldValue) {
			return control;
		}
		return new TextFieldValue() {

			@Override
			public String getValueString() {
				return control.getValueString();
			}

			@Override
			public FormField getField() {
				return control.getField();
			}

			@Override
			public int getIndex() {
				return control.getIndex();
			}

			@Override
			public String getKey() {
				return control.getKey();
			}

			@Override
			public String getFormatPattern() {
				return control.getFormatPattern();
			}
		};
	}

	/** Tells the entry of the row chosen in the table, if one is. */
	private void tellChosen() {
		if (controller.table.getSelectedRow() >= 0) {
			chosen.accept(controller.table.getSelectedRow());
		}
	}

	/** The controller of the table, built on first use from the slots set so far. */
	TableController getController() {
		if (controller == null) {
			if (rows == null) {
				rows = new TableRows(createColumns(), group.getMaxRows(), () -> {
					showTotals();
					changed.run();
					// a row inserted or deleted puts another entry at the chosen row
					tellChosen();
				}, entries);
			}
			controller = new TableController(this, context, rows, false);
			controller.model.addTableModelListener(e -> showTotals());
			controller.table.getSelectionModel().addListSelectionListener(e -> {
				if (!e.getValueIsAdjusting()) {
					tellChosen();
				}
			});
			JScrollPane scrollPane = new JScrollPane(controller.table);
			if (!group.isScrollable()) {
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			}
			controller.table.setScrollBar(scrollPane.getVerticalScrollBar());
			// a click below the rows (none in an empty table) reaches the table: its row commands
			controller.table.setFillsViewportHeight(true);
			add(scrollPane, BorderLayout.CENTER);
			if (group.isHeaderVisible()) {
				add(new JLabel(group.getTitle()), BorderLayout.NORTH);
			}
			showTotals();
		}
		return controller;
	}

	/** One column a slot; a column of amounts (not of whole numbers such as years) shows its total. */
	private ColumnSet createColumns() {
		List<ColumnSpec> columns = new ArrayList<ColumnSpec>();
		for (int i = 0; i < slots.size(); i++) {
			if (slots.get(i) instanceof FieldValue) {
				FieldValue value = (FieldValue) slots.get(i);
				String title = value instanceof JComponent && ((JComponent) value).getToolTipText() != null
						? ((JComponent) value).getToolTipText() : value.getField().getName();
				String pattern = value.getFormatPattern();
				columns.add(new ColumnGroup(i, 10, title, "#,##0.00".equals(pattern)));
			}
		}
		return new ColumnSetImpl(columns);
	}

	private void showTotals() {
		StringBuilder text = new StringBuilder();
		ColumnSet columns = rows.getColumnSet();
		for (int i = 0; i < columns.getGroupCount(); i++) {
			ColumnGroup column = columns.getGroup(i);
			if (column.isTotal()) {
				FieldValue value = getField(column.getColumns()[0]);
				// one line a total, so that long column titles are not cut off
				text.append(text.length() == 0 ? "<html><div align=right>" + Messages2.getString("Framework", "Table.total.text") : "<br>").append("  ")
						.append(column.getTitle()).append(": ")
						.append(new DecimalFormat(value.getFormatPattern()).format(rows.getTotal(value.getKey())));
			}
		}
		totals.setText(text.length() == 0 ? " " : text.toString());
	}

	/** The rows are kept in the list (the entries of a list of the model); each change of them and each row the user chooses is told. */
	void bindRows(List<Map<String, Object>> entries, Runnable changed, IntConsumer chosen) {
		this.entries = entries;
		this.changed = changed;
		this.chosen = chosen;
		rows = null;
		if (controller != null) {
			// a table shown already is built again on the new rows
			controller.dispose();
			removeAll();
			add(totals, BorderLayout.SOUTH);
			controller = null;
			getController();
			revalidate();
		}
	}

	/** Shows the rows anew, with their totals: the table is bound to the list of another entry (a child's, another child chosen). */
	void showRows() {
		if (controller != null) {
			controller.model.fireTableDataChanged();
		}
	}

	/** The rows the table shows, in place of rows of its own (set before it is shown). */
	void setRows(TableRows rows) {
		this.rows = rows;
	}

	@Override
	public void setColumnEnabled(int column, boolean enabled) {
		slots.get(column).setEnabled(enabled);
	}

	boolean isColumnEnabled(int slot) {
		return slots.get(slot) == null || slots.get(slot).isEnabled();
	}

	/** Removes every row of the table. */
	void clearRows() {
		if (rows != null) {
			rows.clear();
		}
	}

	/** The text of the totals shown below the table. */
	String getTotalsText() {
		return totals.getText();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		getController();
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		if (controller != null) {
			// the table stops listening to the keyboard; it is built again when shown
			controller.dispose();
			removeAll();
			add(totals, BorderLayout.SOUTH);
			controller = null;
		}
	}

	@Override
	public InstanceContext getContext() {
		return context;
	}

	@Override
	public FormField getField() {
		return group;
	}

	@Override
	public String getValueString() {
		return Integer.toString(rows == null ? 0 : rows.getRowCount());
	}
}
