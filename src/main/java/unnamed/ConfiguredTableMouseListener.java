/*
 * Handles left clicks on a ConfiguredTable: a double click on column 0 toggles the row in the
 * model.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConfiguredTableMouseListener extends MouseAdapter {
    final ConfiguredTable table;

    ConfiguredTableMouseListener(ConfiguredTable t) {
        super();
        table = t;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());

        if (e.getButton() == MouseEvent.BUTTON1) {
            if (e.getClickCount() == 2) {
                if (col == 0) {
                    table.model.toggleRow(row);
                }
            }
            // Runs on every left click, single or double, and gets the clicked row and column.
            // Swing delivers a double click as click counts 1 and then 2, so the sync runs twice.
            if (AppSettings.getInstance().isAuthoritySyncEnabled()) {
                table.model.syncAuthoritySelection(row, col);
            }
        }
    }

}
