/*
 * Shows listing entries in three columns: description, printed date and a print check box, backed
 * by a ListingPrintTableModel. setupColumns is called once after construction. It sets widths from
 * ColumnWidths, aligns the headers and installs the name, date and check box renderers. Unless
 * printing all is forced, it also adds the double-click listener. Row height follows the font
 * size.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ListingPrintTable extends JTable {
    private final static Logger log = Logger.getLogger(ListingPrintTable.class.getName());

    public ListingPrintTable(ListingPrintTableModel model) {
        super(model);
    }

    /**
     * Stored height plus 4. When neither fixed height nor compact layout applies, it is at least
     * 1.7 times the base font size, truncated. Example: a stored height of 18 becomes 22, a font
     * size of 16 gives 27, so 27 is used.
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
        getColumnModel().getColumn(0).setPreferredWidth(ColumnWidths.getColumnWidth(0));

        getColumnModel().getColumn(1).setPreferredWidth(ColumnWidths.getColumnWidth(1));

        getColumnModel().getColumn(2).setPreferredWidth(ColumnWidths.getColumnWidth(2));

        // Erste Spalte ist links orientiert
        AlignedHeaderRenderer headerRenderer = new AlignedHeaderRenderer();
        headerRenderer.setAlignment(SwingConstants.LEADING);
        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);

        // Alle weiteren Spalten sind zentriert in der Headerzeile
        headerRenderer = new AlignedHeaderRenderer();
        // One centered renderer is shared by columns 1 onward, while column 0 keeps the leading
        // one.
        headerRenderer.setAlignment(SwingConstants.CENTER);
        int count = getColumnModel().getColumnCount();
        for (int col = 1; col < count; col++) {
            getColumnModel().getColumn(col).setHeaderRenderer(headerRenderer);
        }

        // Der Name erhält einen eigenen Renderer
        getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());

        // Datums-Renderer für die zweite Spalte
        getColumnModel().getColumn(1).setCellRenderer(new DateCellRenderer());

        // One object serves as both renderer and editor, so the model's Boolean in column 2 is
        // shown and changed by the same component.
        CheckBoxCellEditor checkBoxCell = new CheckBoxCellEditor();
        getColumnModel().getColumn(2).setCellRenderer(checkBoxCell);
        getColumnModel().getColumn(2).setCellEditor(checkBoxCell);

        // When printing is forced, the toggle listener is left out, which matches the model making
        // every cell read-only.
        if (!AppSettings.getInstance().isPrintAllForced()) {
            addMouseListener(new ListingPrintTableMouseListener(this));
        }
    }

}
