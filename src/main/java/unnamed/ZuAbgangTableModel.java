package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The model for a Zu-/Abgang form.
 */
public class ZuAbgangTableModel implements PropertyChangeListener {

	/**
	 * Column titles are looked up from resources once, when the class loads; rows.getColumnIndex
	 * resolves columns by these strings, so the table must use the same titles.
	 */
	public static final String TABLE = Messages2.getString("ZuAbgang", "tblZuAbgang");
	public static final String COL_DATE = Messages2.getString("ZuAbgang", "colDatum");
	public static final String COL_AMOUNT = Messages2.getString("ZuAbgang", "colBetrag");
	public static final String COL_AMOUNT_TYPE = Messages2.getString("ZuAbgang", "colBetragArt");
	public static final String COL_REASON = Messages2.getString("ZuAbgang", "colGrund");
	public static final String[] COLUMNS = new String[] { COL_DATE, COL_AMOUNT, COL_AMOUNT_TYPE, COL_REASON };

	private SummaryValue summary;
	private ComboBoxField remarks;
	private FormClearer openingBalance;
	private FormClearer movementTotal;
	private FormClearer subtotal;
	private FormClearer closingTotal;
	private FormClearer difference;
	ElementSettings rows;
	private Flag comment;
	private ComboBoxHandler rowListener;
	private DateRange2 filter;

	/**
	 * Builds the derived total fields and wires them to the rows. The totals are computed once
	 * before listeners are attached, so that first pass fires no refresh.
	 */
	public ZuAbgangTableModel(final ElementSettings rows, final DateRange2 filter) {
		this.filter = filter;
		summary = new SummaryValue();
		summary.setOptional(true);
		remarks = new ComboBoxField();
		remarks.setOptional(true);

		openingBalance = new FormClearer();
		movementTotal = new FormClearer();
		movementTotal.setOptional(true);
		subtotal = new FormClearer();
		subtotal.setOptional(true);
		closingTotal = new FormClearer();
		closingTotal.setOptional(true);
		difference = new FormClearer();
		difference.setOptional(true);

		this.rows = rows;
		// Only the date and amount columns feed the totals, so edits to type or reason trigger no
		// recalculation.
		this.rowListener = new ComboBoxHandler() {
			@Override
			protected void cellChanged(int row, int col) {
				// this listener takes care of the formulas.
				if (col == rows.getColumnIndex(COL_DATE) || col == rows.getColumnIndex(COL_AMOUNT)) {
					refresh();
				}
			}
		};
		comment = new Flag();
		recalculate();

		addListeners();
	}

	private void addListeners() {
		openingBalance.addPropertyChangeListener(this);
		movementTotal.addPropertyChangeListener(this);
		closingTotal.addPropertyChangeListener(this);
		rows.addCellListener(rowListener);
		rows.addRowListener(rowListener);
	}

	private void removeListeners() {
		openingBalance.removePropertyChangeListener(this);
		movementTotal.removePropertyChangeListener(this);
		closingTotal.removePropertyChangeListener(this);
		rows.removeCellListener(rowListener);
		rows.removeRowListener(rowListener);
	}

	/**
	 * Derives movement total, subtotal and difference from the rows and the opening balance.
	 * Example: opening 100, in-range amounts 20 and -5, closing 120 gives movement 15, subtotal
	 * 115, difference 5.
	 */
	private void recalculate() {
		// collect all valid entries within the report date range.
		List<ZuAbgangEntry> tax = collectEntries(false, true);
		// calculate movement total
		double sum = 0d;
		for (ZuAbgangEntry entry : tax) {
			// A row with a date but no amount yet (while it is being entered) adds nothing.
			if (entry.getAmount() != null) {
				sum += entry.getAmount();
			}
		}
		// With no in-range entries the movement total is left empty rather than set to 0.
		movementTotal.setValue(tax.size() > 0 ? sum : null);

		// calculate subtotal
		Double subtotalVal = null;
		// The subtotal stays empty only when both the opening balance and the movement total are
		// empty.
		if (!openingBalance.isEmpty() || !movementTotal.isEmpty()) {
			subtotalVal = openingBalance.getDoubleValue() + movementTotal.getDoubleValue();
		}
		subtotal.setValue(subtotalVal);

		// calculate difference: closing total - subtotal
		Double differenceVal = null;
		// A difference is shown only when there is an opening balance or at least one in-range
		// entry, and a subtotal or closing total to compare.
		if ((!openingBalance.isEmpty() || tax.size() > 0) && (!subtotal.isEmpty() || !closingTotal.isEmpty())) {
			differenceVal = closingTotal.getDoubleValue() - subtotal.getDoubleValue();
		}
		difference.setValue(differenceVal);
	}

	/**
	 * Listeners are detached while the totals are written, because those setValue calls would
	 * otherwise fire propertyChange and re-enter refresh. The finally block re-attaches them even
	 * if the calculation throws.
	 */
	final void refresh() {
		removeListeners();
		try {
			recalculate();
		}
		finally {
			addListeners();
		}
	}

	/**
	 * Returns the summary.
	 *
	 * @return SummaryValue implementation.
	 */
	public SummaryValue getSummary() {
		return summary;
	}

	/**
	 * Returns the remarks.
	 *
	 * @return ComboBoxField implementation.
	 */
	public ComboBoxField getRemarks() {
		return remarks;
	}

	/**
	 * Returns an opening balance.
	 *
	 * @return FormClearer implementation.
	 */
	public FormClearer getOpeningBalance() {
		return openingBalance;
	}

	/**
	 * Returns a summarized total of all Zu-/Abgänge
	 *
	 * @return FormClearer implementation.
	 */
	public FormClearer getMovementTotal() {
		return movementTotal;
	}

	/**
	 * Returns a sub-total of the opening balance and summarized total of all Zu-/Abgänge.
	 *
	 * @return FormClearer implementation.
	 */
	public FormClearer getSubtotal() {
		return subtotal;
	}

	/**
	 * Returns a figure for the closing balance existing at end of reporting period.
	 *
	 * @return FormClearer implementation.
	 */
	public FormClearer getClosingTotal() {
		return closingTotal;
	}

	/**
	 * Returns the difference between {@link #getSubtotal()} and {@link #getClosingTotal()}.
	 *
	 * @return FormClearer implementation.
	 */
	public FormClearer getDifference() {
		return difference;
	}

	/**
	 * Returns the rows.
	 *
	 * @return ElementSettings implementation.
	 */
	public ElementSettings getRows() {
		return rows;
	}

	/**
	 * Returns the comment field.
	 *
	 * @return Flag implementation.
	 */
	public Flag getComment() {
		return comment;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	/** Whether the date of the row lies in the table's date range (else its entry is not counted); an empty one does. */
	public boolean isDateInRange(int row) {
		return new PeriodDateChecker((DateValue) rows.getValueAt(row, rows.getColumnIndex(COL_DATE)), filter).check();
	}

	/**
	 * Collects all filled entries, sorted by date.
	 *
	 * @param includeOpeningBalance whether the opening balance is added as first entry
	 * @param filterByDateRange whether only entries within the date range are collected
	 */
	public List<ZuAbgangEntry> collectEntries(boolean includeOpeningBalance, boolean filterByDateRange) {
		List<ZuAbgangEntry> list = new ArrayList<ZuAbgangEntry>();
		for (int i = 0; i < rows.getRowCount(); i++) {
			final DateValue date = (DateValue) rows.getValueAt(i, rows.getColumnIndex(COL_DATE));
			final FormClearer amount = (FormClearer) rows.getValueAt(i, rows.getColumnIndex(COL_AMOUNT));
			final ComboBoxField reason = (ComboBoxField) rows.getValueAt(i, rows.getColumnIndex(COL_REASON));

			ZuAbgangEntry entry = new ZuAbgangEntry();
			entry.setDate(date.getDate());
			if (!amount.isEmpty()) {
				entry.setAmount(amount.getDoubleValue());
			}
			if (!reason.isEmpty()) {
				entry.setReason(reason.getText());
			}

			// Rows without content are dropped. When filtering, a row also needs a date inside the
			// report range.
			if (!entry.isEmpty() && (!filterByDateRange || entry.hasDate() && filter.contains(entry.getDate()))) {
				list.add(entry);
			}
		}
		// sort entries ascendingly by date.
		Collections.sort(list, new Comparator() {
			public int compare(ZuAbgangEntry e1, ZuAbgangEntry e2) {
				// a row with an amount but no date yet goes last
				return e1.getDate() == null || e2.getDate() == null ? Boolean.compare(e1.getDate() == null, e2.getDate() == null)
						: e1.getDate().compareTo(e2.getDate());
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compare((ZuAbgangEntry) o1, (ZuAbgangEntry) o2);
			}
		});
		// add opening balance at first position
		if (includeOpeningBalance && !openingBalance.isEmpty()) {
			list.add(0, new ZuAbgangEntry(filter.getStart(), openingBalance.getDoubleValue(), null));
		}
		return list;
	}

	/**
	 * Populates the app-specific fields from the supplied {@link ZuAbgangData}.
	 *
	 * @param zuAbgang ZuAbgangData implementation.
	 */
	public void applyData(ZuAbgangData zuAbgang) {
		getOpeningBalance().setValue(zuAbgang.getOpeningBalance());
		ElementSettings rows = getRows();
		// Existing rows are reused by position; a row is added only when the data has more entries
		// than the table has rows.
		rows.clearRows();
		// Copy Zu-/Abgänge to new model
		int pos = 0;
		for (ZuAbgangEntry entry : zuAbgang.getEntries()) {
			if (pos >= rows.getRowCount()) {
				rows.addRow();
			}
			DateValue date = (DateValue) rows.getValueAt(pos, rows.getColumnIndex(COL_DATE));
			FormClearer amount = (FormClearer) rows.getValueAt(pos, rows.getColumnIndex(COL_AMOUNT));
			ComboBoxField type = (ComboBoxField) rows.getValueAt(pos, rows.getColumnIndex(COL_AMOUNT_TYPE));
			ComboBoxField reason = (ComboBoxField) rows.getValueAt(pos, rows.getColumnIndex(COL_REASON));
			date.setDate(entry.getDate());
			amount.setValue(entry.getAmount());
			// A zero amount is marked ADD. A null amount leaves the type cell unchanged.
			if (entry.getAmount() != null) {
				type.setValue(entry.getAmount() >= 0 ? "ADD" : "SUB");
			}
			reason.setValue(entry.getReason());
			pos++;
		}
		getComment().setText(zuAbgang.getComment());
	}

	/**
	 * Exports the app-specific fields to the supplied {@link ZuAbgangData}.
	 *
	 * @param zuAbgang ZuAbgangData implementation.
	 */
	public void exportData(ZuAbgangData zuAbgang) {
		zuAbgang.clear();
		zuAbgang.setOpeningBalance(getOpeningBalance().isEmpty() ? null : getOpeningBalance().getDoubleValue());
		// Every filled row is exported, unfiltered by date. The opening balance is stored
		// separately, not as an entry.
		zuAbgang.getEntries().addAll(collectEntries(false, false));
		zuAbgang.setComment(getComment().getText());
	}
}
