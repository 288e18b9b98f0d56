/*
 * Fills a table with the price list's entries for the valor number, read once when the panel is
 * built; without a price list or a number the table stays empty, and dispose empties it again.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The price list's entries of an asset's valor number, below the asset's editor.
 */
public class EntryPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ValorTableModel entries = new ValorTableModel();

	public EntryPanel(ICHKursliste3 kursliste, Object valorNumber) {
		super(new BorderLayout());
		setOpaque(false);
		if (kursliste != null && valorNumber != null) {
			entries.setEntries(kursliste.getOneValor(valorNumber.toString()));
		}
		JTable table = new JTable(entries);
		// Sizes the scroll view to the rows loaded above, so the panel takes no more height than
		// those entries need.
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void dispose() {
		entries.setEntries(null);
	}
}
