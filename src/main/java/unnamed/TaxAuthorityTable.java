/*
 * Lists tax authority forms with name, status and date columns. After setupColumns preselects the
 * first row, getPrintPage asks the model to build a print job for the selected form and page.
 */
package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JTable;

public class TaxAuthorityTable extends JTable {
    private final static Logger log = Logger.getLogger(TaxAuthorityTable.class.getName());

    /**
     * Kept as the concrete model so getPrintPage can call buildPrintPage without a cast.
     */
    private TaxAuthorityTableModel source;

    public TaxAuthorityTable(TaxAuthorityTableModel source) {
        super(source);
        this.source = source;
    }


    /**
     * Stored height plus 4, raised to at least 1.7 times the base font size unless fixed height or
     * compact layout is set.
     */
    @Override
    public int getRowHeight() {
        int baseHeight = super.getRowHeight() + 4;
        if (AppConfig.isFixedRowHeight() || AppContext.getInstance().isCompactLayout()) {
            return baseHeight;
        } else {
            return Math.max(baseHeight, (int) (FontSizes.baseFontSize * 1.7));
        }
    }

    public void setupColumns() {
        getColumnModel().getColumn(0).setPreferredWidth(300);
        getColumnModel().getColumn(1).setPreferredWidth(50);
        getColumnModel().getColumn(2).setPreferredWidth(50);

        // Gleicher Header-Renderer für alle Spalten
        AlignedHeaderRenderer headerRenderer = new AlignedHeaderRenderer();
        // Unlike the other tables, one default-aligned header renderer serves every column.
        int count = getColumnModel().getColumnCount();
        for (int col = 0; col < count; col++) {
            getColumnModel().getColumn(col).setHeaderRenderer(headerRenderer);
        }

        // Der Name erhält einen eigenen Renderer
        getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());

        // Datums-Renderer für die Spalten 2 und 3
        DateCellRenderer renderer = new DateCellRenderer();
        getColumnModel().getColumn(1).setCellRenderer(renderer);
        getColumnModel().getColumn(2).setCellRenderer(renderer);

        // Preselects row 0 so that getPrintPage has a row to print without the user choosing one.
        // An empty table keeps no selection.
        if (getRowCount() > 0) {
            getSelectionModel().setSelectionInterval(0, 0);
        }

    }

    /**
     * Returns null and logs a warning when no row is selected. pageNumber and locale are passed
     * unchanged to the model.
     */
    public PrintJobSpec getPrintPage(int pageNumber, Locale locale) {
        int row = getSelectedRow();
        if (row < 0) {
            log.warning("No row selected, nothing to print");
            return null;
        }
        return source.buildPrintPage(row, pageNumber, locale);
    }
}
