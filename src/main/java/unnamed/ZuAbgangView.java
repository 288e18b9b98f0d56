package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The purchases and sales during the period (Zu-/Abgang) of a security of the securities list: the
 * units at the start and the dated purchases (positive) and sales (negative) of the Zu-/Abgang table
 * (ZuAbgangTableModel), kept in the entry's inventory, and the security valued for the days its
 * units were held (ValorProcessor, with the entry as a detailed position).
 */
public final class ZuAbgangView {

	private static final String INVENTORY = "details/inventory/";
	private static final String CHANGES = KurslisteUI.LIST + "/" + INVENTORY + "changes";

	private ZuAbgangView() {
	}

	private static String text(String key) {
		return Messages2.getString("ZuAbgang", key);
	}

	private static CalculationContext entryOf(KurslisteUI.Securities securities, int index) {
		return securities.calculation.forItem(securities.list().getElementScope(securities.calculation, index));
	}

	/** Whether purchases or sales are kept with the entry. */
	static boolean hasChanges(KurslisteUI.Securities securities, int index) {
		ReportTable changes = (ReportTable) securities.model.findEntityByPath(CHANGES);
		return !changes.getElementScopes(entryOf(securities, index)).isEmpty();
	}

	/** The purchases and sales kept with the entry; without any, the units held are at the start. */
	static ZuAbgangData read(KurslisteUI.Securities securities, int index) {
		EditorModel entry = securities.entry(index);
		Object opening = entry.getValue(INVENTORY + "openingBalance");
		opening = opening != null || hasChanges(securities, index) ? opening : entry.getValue("faceValueQuantity");
		ZuAbgangData data = new ZuAbgangData();
		data.setOpeningBalance(opening == null ? null : ((BigDecimal) opening).doubleValue());
		CalculationContext context = entryOf(securities, index);
		ReportTable changes = (ReportTable) securities.model.findEntityByPath(CHANGES);
		for (Item item : changes.getElementScopes(context)) {
			EditorModel row = new EditorModel(securities.model, CHANGES + "/", context.forItem(item), null);
			BigDecimal amount = (BigDecimal) row.getValue("amount");
			data.getEntries().add(new ZuAbgangEntry((Date) row.getValue("date"), amount == null ? null : amount.doubleValue(),
					(String) row.getValue("reason")));
		}
		return data;
	}

	/** Keeps the purchases and sales with the entry. */
	static void write(KurslisteUI.Securities securities, int index, ZuAbgangData data) {
		securities.entry(index).setValue(INVENTORY + "openingBalance", decimal(data.getOpeningBalance()));
		CalculationContext context = entryOf(securities, index);
		ReportTable changes = (ReportTable) securities.model.findEntityByPath(CHANGES);
		while (!changes.getElementScopes(context).isEmpty()) {
			changes.removeElementScope(context, 0, ChangeSource.USER);
		}
		for (ZuAbgangEntry change : data.getEntries()) {
			Item item = changes.insertNewElementScope(context, changes.getElementScopes(context).size(), ChangeSource.USER);
			EditorModel row = new EditorModel(securities.model, CHANGES + "/", context.forItem(item), null);
			row.setValue("date", change.getDate());
			row.setValue("amount", decimal(change.getAmount()));
			row.setValue("reason", change.getReason());
		}
	}

	private static BigDecimal decimal(Double value) {
		return value == null ? null : BigDecimal.valueOf(value.doubleValue());
	}

	/**
	 * Values the security for the days its units were held: the units at the end, their tax value,
	 * the distributions for the units held at the end of the day before each ex-date and those bearing
	 * withholding tax. Without purchases and sales, a price list or the security in it, the list
	 * calculates it from its units at the end (those at the start with the purchases and sales of the
	 * period).
	 */
	static void value(InstanceContext context, KurslisteUI.Securities securities, int index, ICHKursliste3 kursliste) {
		EditorModel entry = securities.entry(index);
		ZuAbgangData data = read(securities, index);
		ExtendedPosition detail = new ExtendedPosition();
		detail.setAmount(data.getOpeningBalance());
		detail.setZuAbgang(data);
		// a bond, priced in percent of its nominal amount, is valued by the bond branch
		detail.setBond(Boolean.TRUE.equals(entry.getValue("details/asset/isTaxValuePercent")));
		Position2 position = new Position2();
		position.setDetail(detail);
		Object valor = entry.getValue("securitiesNumber");
		boolean valued = false;
		if (!data.getEntries().isEmpty() && kursliste != null && valor != null && valor.toString().trim().matches("\\d+")) {
			detail.setValorNumber(Integer.valueOf(valor.toString().trim()));
			valued = new ValorProcessor().process(context, kursliste, position);
		}
		Document2 declaration = context.getMainModule().getTaxData();
		ZuAbgangTableModel held = new ZuAbgangTableModel(AppLogging.getTransactionLog(),
				new DateRange2(declaration.getStartDate(), declaration.getEndDate()));
		held.applyData(data);
		entry.setValue("faceValueQuantity", decimal(valued ? detail.getAmount()
				: held.getSubtotal().isEmpty() ? null : held.getSubtotal().getDoubleValue()));
		entry.setValue("taxValueEndOfYear", valued ? decimal(detail.getTaxValueTotal()) : null);
		entry.setValue("grossRevenueTotal", valued ? decimal(detail.getGrossRevenue()) : null);
		entry.setValue(INVENTORY + "withholdingTaxRevenue", valued ? decimal(detail.getWithholdingTaxRevenue()) : null);
	}

	/** The revenue bearing withholding tax for the days held, null when the entry was not valued so. */
	static BigDecimal withholding(KurslisteUI.Securities securities, int index) {
		return (BigDecimal) securities.entry(index).getValue(INVENTORY + "withholdingTaxRevenue");
	}

	/**
	 * Shows the Zu-/Abgang table of the entry: the units at the start and a row for each purchase or
	 * sale; OK keeps them with the entry and values the security for the days held.
	 */
	static void show(Window owner, InstanceContext context, Document2 declaration, KurslisteUI.Securities securities,
			int index) {
		ZuAbgangTableModel table = new ZuAbgangTableModel(AppLogging.getTransactionLog(),
				new DateRange2(declaration.getStartDate(), declaration.getEndDate()));
		table.applyData(read(securities, index));
		if (table.getRows().getRowCount() == 0) {
			table.getRows().addRow();
		}
		JDialog dialog = new JDialog(owner, ZuAbgangTableModel.TABLE, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		Rows rows = new Rows(table.getRows());
		JTable grid = new JTable(rows);
		grid.setName("tableZuAbgang");
		// a date outside the declaration's period is framed in red: its purchase or sale is not counted
		grid.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
					int row, int column) {
				super.getTableCellRendererComponent(t, value, selected, focus, row, column);
				boolean inRange = table.isDateInRange(row);
				if (!inRange) {
					setBorder(BorderFactory.createLineBorder(Color.RED));
				}
				setToolTipText(inRange ? null : text("dateOutsidePeriod"));
				return this;
			}
		});
		JTextField opening = new JTextField(table.getOpeningBalance().isEmpty() ? ""
				: BigDecimal.valueOf(table.getOpeningBalance().getDoubleValue()).stripTrailingZeros().toPlainString(), 8);
		opening.setName("fieldOpeningBalance");
		JLabel totals = new JLabel();
		totals.setName("labelZuAbgangTotals");
		Runnable refresh = () -> {
			Double balance = number(opening.getText());
			if (balance != null || opening.getText().trim().isEmpty()) {
				table.getOpeningBalance().setValue(balance);
			}
			totals.setText(MessageFormat.format(text("totals"), table.getMovementTotal().getDoubleValue(),
					table.getSubtotal().getDoubleValue()));
		};
		rows.addTableModelListener(e -> refresh.run());
		opening.addActionListener(e -> refresh.run());
		opening.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent e) {
				refresh.run();
			}
		});
		JButton add = new JButton(text("addRow"));
		add.setName("buttonAddRow");
		add.addActionListener(e -> {
			table.getRows().addRow();
			rows.fireTableDataChanged();
		});
		JButton ok = new JButton(text("ok"));
		ok.setName("buttonOk");
		ok.addActionListener(e -> {
			if (grid.isEditing()) {
				grid.getCellEditor().stopCellEditing();
			}
			refresh.run();
			ZuAbgangData data = new ZuAbgangData();
			table.exportData(data);
			write(securities, index, data);
			value(context, securities, index, KurslisteFactory.getKursliste(context, false));
			if (AppContext.getInstance().isKurslisteMissing()) {
				Dialogs.showMessage(dialog, Messages3.getString("securities.missing"));
			}
			dialog.dispose();
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEADING));
		top.add(new JLabel(text("openingBalance")));
		top.add(opening);
		top.add(add);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(totals, BorderLayout.CENTER);
		bottom.add(ok, BorderLayout.EAST);
		dialog.add(top, BorderLayout.NORTH);
		dialog.add(new JScrollPane(grid), BorderLayout.CENTER);
		dialog.add(bottom, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(ok);
		refresh.run();
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	private static Double number(String text) {
		try {
			return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim().replace('\'', ' ').replace(" ", ""));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The rows of the Zu-/Abgang table as the table shows them: dates day.month.year, amounts, texts. */
	static final class Rows extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final transient ElementSettings rows;

		Rows(ElementSettings rows) {
			this.rows = rows;
		}

		@Override
		public int getRowCount() {
			return rows.getRowCount();
		}

		@Override
		public int getColumnCount() {
			return ZuAbgangTableModel.COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return ZuAbgangTableModel.COLUMNS[column];
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return true;
		}

		@Override
		public Object getValueAt(int row, int column) {
			Component2 cell = rows.getValueAt(row, column);
			if (cell instanceof DateValue) {
				return cell.isEmpty() ? "" : new SimpleDateFormat("dd.MM.yyyy").format(((DateValue) cell).getDate());
			}
			return cell.isEmpty() ? "" : cell instanceof FormClearer
					? BigDecimal.valueOf(((FormClearer) cell).getDoubleValue()).stripTrailingZeros().toPlainString() : cell.getText();
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			Component2 cell = rows.getValueAt(row, column);
			String text = value == null ? "" : value.toString().trim();
			if (cell instanceof DateValue) {
				try {
					cell.setValue(text.isEmpty() ? null : TableWidget.parseDate(text));
				} catch (ParseException e) {
					Dialogs.showMessage(MessageFormat.format(Messages3.getString("payouts.badDate"), text));
					return;
				}
			} else if (cell instanceof FormClearer) {
				Double amount = number(text);
				if (amount == null && !text.isEmpty()) {
					return;
				}
				cell.setValue(amount);
				// the kind of the amount follows its sign, as when the table takes its rows (applyData)
				rows.getValueAt(row, rows.getColumnIndex(ZuAbgangTableModel.COL_AMOUNT_TYPE))
						.setValue(cell.isEmpty() ? null : ((FormClearer) cell).getDoubleValue() >= 0 ? "ADD" : "SUB");
			} else {
				cell.setValue(text);
			}
			fireTableRowsUpdated(row, row);
		}
	}
}
