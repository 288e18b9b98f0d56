/*
 * Base table for form lists backed by a FormListTableModel, with row height scaled to the font.
 * setupColumns runs a fixed sequence. setColumnWidths and setRenderers can be overridden, while
 * column narrowing, header alignment and the name renderer stay the same for every subclass. The
 * model is asked first for each cell's editor and renderer, and JTable's usual choice is the
 * fallback. The toggling mouse listener is added only when printing all is not forced.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

class ConfiguredTable extends JTable {

    private static final Logger log = Logger.getLogger(ConfiguredTable.class.getName());
    /**
     * Kept as the concrete model type so listeners and overrides can call model methods without a
     * cast. It is assigned after super(model), so it is still null while the JTable constructor
     * runs.
     */
    FormListTableModel model;

    public ConfiguredTable(FormListTableModel model) {
        super(model);

        this.model = model;
    }


    /**
     * Stored height plus 4, raised to at least 1.7 times the base font size unless fixed height or
     * compact layout is set. Example: a stored height of 16 gives 20, and a font size of 14 lifts
     * it to 23.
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

    public final void setupColumns() {
        // Widths are set first, so narrowExtraColumns then overrides the widths of any columns
        // past the model's fixed count.
        setColumnWidths();
        narrowExtraColumns();

        // Erste Spalte ist links orientiert
        AlignedHeaderRenderer headerRenderer = new AlignedHeaderRenderer();
        headerRenderer.setAlignment(SwingConstants.LEADING);
        getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);

        // Alle weiteren Spalten sind zentriert in der Headerzeile
        headerRenderer = new AlignedHeaderRenderer();
        headerRenderer.setAlignment(SwingConstants.CENTER);
        int count = getColumnModel().getColumnCount();
        for (int col = 1; col < count; col++) {
            getColumnModel().getColumn(col).setHeaderRenderer(headerRenderer);
        }

        // Der Name erhält einen eigenen Renderer
        getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());

        // Der restliche Renderer für die Zellen
        setRenderers();

        if (!AppSettings.getInstance().isPrintAllForced()) {
            addMouseListener(new ConfiguredTableMouseListener(this));
        }
    }

    /**
     * Default widths for three columns; subclasses with another layout override this.
     */
    protected void setColumnWidths() {
        getColumnModel().getColumn(0).setPreferredWidth(450);
        getColumnModel().getColumn(1).setPreferredWidth(80);
        getColumnModel().getColumn(2).setPreferredWidth(80);
    }

    protected void setRenderers() {
        // Datums-Renderer für die Spalten 2 und 3
        DateCellRenderer renderer = new DateCellRenderer();
        getColumnModel().getColumn(1).setCellRenderer(renderer);
        getColumnModel().getColumn(2).setCellRenderer(renderer);
    }

    /**
     * Gives columns from getFixedColumnCount up to getColumnCount a width of 5 pixels. For
     * example, with 2 fixed columns and 5 in total, columns 2, 3 and 4 are narrowed. It uses the
     * model's count, so the column model must hold that many columns.
     */
    protected final void narrowExtraColumns() {
        for (int col = model.getFixedColumnCount(); col < model.getColumnCount(); col++) {
            getColumnModel().getColumn(col).setPreferredWidth(5);
        }
    }

    /**
     * A non-null editor from the model applies to that single cell. With null, JTable picks its
     * usual column or class editor.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor cellEditor = null;
        if (model != null) {
            cellEditor = model.getCellEditor(row, column);
        }
        if (cellEditor != null) return cellEditor;

        return super.getCellEditor(row, column);
    }

    /**
     * Same per-cell lookup as getCellEditor, but for renderers.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer cellRenderer = null;
        if (model != null) {
            cellRenderer = model.getCellRenderer(row, column);
        }
        if (cellRenderer != null) return cellRenderer;

        return super.getCellRenderer(row, column);
    }

}
