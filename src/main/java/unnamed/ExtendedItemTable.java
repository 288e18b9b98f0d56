/*
 * Four-column table over a DuplexPrintTableModel, with a narrow first column, a wide second and
 * two date columns. Each mouse click is passed to the model's toggleRow with the row and column
 * under the pointer.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

public class ExtendedItemTable extends BaseColumnsTableModel {
    private static final Logger log = Logger.getLogger(ExtendedItemTable.class.getName());

    public ExtendedItemTable(final DuplexPrintTableModel model) {
        super(model);

        // There is no check of button, click count or column, so the model alone decides which
        // cells react. A point below the last row gives row -1.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                model.toggleRow(rowAtPoint(e.getPoint()),
                        columnAtPoint(e.getPoint()));
            }
        });
    }

    @Override
    public void setupColumns() {
        // Needs at least four columns; the widths are 30, 800, 130 and 130 pixels.
        getColumnModel().getColumn(0).setPreferredWidth(30);
        getColumnModel().getColumn(1).setPreferredWidth(800);
        getColumnModel().getColumn(2).setPreferredWidth(130);
        getColumnModel().getColumn(3).setPreferredWidth(130);

        // Datums-Renderer für die Spalten 3 und 4
        DateCellRenderer renderer = new DateCellRenderer();
        getColumnModel().getColumn(2).setCellRenderer(renderer);
        getColumnModel().getColumn(3).setCellRenderer(renderer);
    }

}
