package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.eventbus.EventBus;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Joins a table field of a form page: the form's controls of one row (the columns), the rows and
 * their values, the table model and the table, and the row commands offered on the table's
 * context menu (insert, delete, copy, cut, paste).
 */
class TableController {

	static final Logger LOGGER = Logger.getLogger(TableController.class.getName());
	static final Color defaultSelectionColor = new Color(0xC8, 0xDA, 0xF2);
	static final Color highlightColor = new Color(0xE8, 0xF0, 0xFA);

	final TableBinder form;
	final InstanceContext context;
	final EventBus bus;
	final TableRows rowProvider;
	final TableRows columnProvider;
	final TableRows cellValues;
	final boolean designMode;
	final Action insertAction = new RowAction("insertRow", t -> t.insertRow());
	final Action deleteAction = new RowAction("deleteRow", t -> t.deleteCurrentRows());
	final Action copyAction = new RowAction("copyRow", t -> t.copyRow());
	final Action cutAction = new RowAction("cutRow", t -> t.cutRow());
	final Action pasteAction = new RowAction("pasteRow", t -> t.pasteRow());
	final MouseListener mouseHandler = new PopupHandler();
	final FormTableModel model;
	final GridTable table;
	/** The table of an asset editor's list, with the view over its rows; null for a form page's table. */
	final TableWidget widget;
	final JTable view;
	private JPanel extraPanel;

	TableController(TableBinder form, InstanceContext context, TableRows rows, boolean designMode) {
		this.form = form;
		this.context = context;
		this.bus = context != null ? context.getApplicationEventBus() : null;
		this.rowProvider = rows;
		this.columnProvider = rows;
		this.cellValues = rows;
		this.designMode = designMode;
		this.model = new FormTableModel(this);
		this.table = new GridTable(this);
		table.configure();
		this.widget = null;
		this.view = null;
	}

	/** Shows the list of an asset editor's table, read in the session of the expression context. */
	TableController(ExpressionContext expressions, TableWidget widget) {
		this.form = widget;
		this.context = widget.getContext();
		this.bus = null;
		this.rowProvider = null;
		this.columnProvider = null;
		this.cellValues = null;
		this.designMode = false;
		this.model = null;
		this.table = null;
		this.widget = widget;
		widget.attach(expressions.getSession());
		this.view = new JTable(widget.getRows());
		view.setName(widget.getKey());
		view.setSurrendersFocusOnKeystroke(true);
		view.setFillsViewportHeight(true);
	}

	JComponent getComponent() {
		return new JScrollPane(view);
	}

	/** The row commands of an editable table (add a row, remove the selected row). */
	JComponent getExtraPanel() {
		if (extraPanel == null) {
			extraPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
			extraPanel.setOpaque(false);
			extraPanel.add(new JButton(new RowAction("insertRow", t -> widget.addRow())));
			extraPanel.add(new JButton(new RowAction("deleteRow", t -> widget.removeRow(view.getSelectedRow()))));
			extraPanel.setVisible(widget.isEditable());
		}
		return extraPanel;
	}

	void setEditable(boolean editable) {
		widget.setEditable(editable);
		if (extraPanel != null) {
			extraPanel.setVisible(editable);
		}
	}

	/** The look of the table: its grid and background. */
	void setSettings(TableSettings settings) {
		view.setShowGrid(settings.getBorder() == TableBorderStyle.TABLE_BORDER);
		view.setGridColor(settings.getBorderColor());
		if (settings.getBackground() == TableBackgroundStyle.TABLE_BACKGROUND) {
			view.setBackground(settings.getBackgroundColor());
		}
	}

	void setAutoResize(boolean autoResize) {
		view.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	/** Shows the rows of the list as the model holds them now. */
	void refresh() {
		widget.refresh();
	}

	/** Lets go of the list: the table shows no rows any more. */
	void close() {
		widget.attach(null);
	}

	/** Rows can be inserted, deleted and copied at a row of the table or just past its last row. */
	boolean isRowModifiable(int row) {
		return !model.isReadOnly() && row >= 0 && row <= rowProvider.getRowCount();
	}

	boolean isPasteAllowed(int row, int col) {
		return isRowModifiable(row) && table.refreshClipboard();
	}

	void dispose() {
		table.dispose();
		model.dispose();
	}

	private interface RowCommand {
		void run(GridTable table);
	}

	private class RowAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		private final transient RowCommand command;

		RowAction(String id, RowCommand command) {
			super(Messages2.getString("Framework", "Table." + id + ".text"));
			this.command = command;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			command.run(table);
		}
	}

	/** Opens the row commands on the row the user clicked with the popup button. */
	private class PopupHandler extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			show(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			show(e);
		}

		private void show(MouseEvent e) {
			if (!e.isPopupTrigger() || designMode) {
				return;
			}
			int row = table.rowAtPoint(e.getPoint());
			// below the rows: the last row, or in an empty table the place past it, where a row is inserted
			table.changeSelection(row >= 0 ? row : Math.max(table.getRowCount() - 1, 0), Math.max(table.columnAtPoint(e.getPoint()), 0), false, false);
			JPopupMenu menu = new JPopupMenu();
			menu.add(insertAction);
			menu.add(deleteAction);
			menu.addSeparator();
			menu.add(copyAction);
			menu.add(cutAction);
			menu.add(pasteAction);
			menu.show(table, e.getX(), e.getY());
		}
	}
}
