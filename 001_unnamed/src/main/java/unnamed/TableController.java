package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.eventbus.EventBus;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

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
			table.changeSelection(row >= 0 ? row : table.getRowCount() - 1, Math.max(table.columnAtPoint(e.getPoint()), 0), false, false);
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
