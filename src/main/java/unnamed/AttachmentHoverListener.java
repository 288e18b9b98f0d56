package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This listener is attached to row parts so that it can signal hover and click
 * events of these to the parent row.
 */
class AttachmentHoverListener extends MouseAdapter {

    final AttachmentRowPanel panel;

    AttachmentHoverListener(AttachmentRowPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Each child forwards entry and exit, so the toolbar visibility follows the pointer across
        // the row's parts.
        panel.onHoverEnter(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        panel.onHoverExit(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks on any child select the row unless the event was consumed or a comment is being
        // edited.
        panel.onRowClick(e);
    }
}
