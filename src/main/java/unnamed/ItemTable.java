/*
 * Item-list table with a normal or wide name column and a printed-date column. The base class
 * narrows the extra columns after these widths are set.
 */
package unnamed;

import java.util.logging.Logger;

public class ItemTable extends ConfiguredTable {

    private static final Logger log = Logger.getLogger(ItemTable.class.getName());

    private boolean wide;

    public ItemTable(final ItemListTableModel model,
                     boolean wide) {
        super(model);
        this.wide = wide;
    }

    @Override
    protected void setColumnWidths() {

        // Starts from the normal or wide name width. It takes 15 pixels off when more than 6
        // columns are shown, which means at least 5 extra columns beside the two fixed ones.
        int firstWidth = ColumnWidths.getNameColumnWidth();
        if (wide) {
            firstWidth = ColumnWidths.getWideNameColumnWidth();
        }

        if (getColumnCount() > 6) {
            firstWidth = firstWidth - 15;
        }

        getColumnModel().getColumn(0).setPreferredWidth(firstWidth);
        getColumnModel().getColumn(1).setPreferredWidth(80);

    }


    /**
     * Only column 1 gets the date renderer. Extra columns use the model's renderers or JTable's
     * defaults.
     */
    @Override
    protected void setRenderers() {
        // Datums-Renderer für die zweite Spalte
        DateCellRenderer renderer = new DateCellRenderer();
        getColumnModel().getColumn(1).setCellRenderer(renderer);
    }
}
