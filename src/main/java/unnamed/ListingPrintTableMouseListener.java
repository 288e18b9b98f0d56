/*
 * Double left clicks on the description column of a ListingPrintTable flip that entry's print
 * flag; other buttons, single clicks and other columns are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListingPrintTableMouseListener extends MouseAdapter {
    final ListingPrintTable table;

    ListingPrintTableMouseListener(ListingPrintTable t) {
        super();
        table = t;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            if (e.getClickCount() == 2) {
                int row = table.rowAtPoint(e.getPoint());
                int column = table.columnAtPoint(e.getPoint());
                if (column == 0) {
                    ((ListingPrintTableModel) table.getModel()).toggleChecked(row);
                }
            }
        }
    }
}
