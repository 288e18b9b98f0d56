/*
 * Lets a double left click on the name column of an AttachmentPrintTable flip that row's print
 * flag in its PrintAttachmentsTableModel.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AttachmentPrintTableMouseListener extends MouseAdapter {
    final AttachmentPrintTable table;

    AttachmentPrintTableMouseListener(AttachmentPrintTable t) {
        super();
        table = t;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
            if (e.getClickCount() == 2) {
                // Row and column come from the click point in the table. Only column 0 reacts, so
                // clicks on the check box column are left to its editor.
                int row = table.rowAtPoint(e.getPoint());
                int column = table.columnAtPoint(e.getPoint());
                if (column == 0) {
                    ((PrintAttachmentsTableModel) table.getModel()).toggleSelected(row);
                }
            }
        }
    }

}
