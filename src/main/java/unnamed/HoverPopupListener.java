/*
 * Shows the panel's shared popup when the mouse enters a hoverable field value that has links, and
 * hides it once the pointer has left both the field and the popup. Entering any field value first
 * hides and removes the popup, so moving onto a field without links clears the previous one. Hover
 * must be enabled and the popup unlocked before it is shown again.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

class HoverPopupListener extends MouseAdapter {
    final PageControlPanel owner;

    HoverPopupListener(final PageControlPanel control) {
        super();
        this.owner = control;
    }

    @Override
    public void mouseEntered(final MouseEvent event) {
        if (!(event.getSource() instanceof FieldValue)) {
            return;
        }
        this.owner.popup.setVisible(false);
        this.owner.remove(this.owner.popup);
        if (this.owner.isHoverEnabled() && !this.owner.isPopupLocked()) {
            final FieldValue source = (FieldValue) event.getSource();
            if (source.isHoverable() && this.owner.getController().hasLinks(this.owner.getLink(source))) {
                this.owner.add(this.owner.popup, JLayeredPane.POPUP_LAYER);
                this.owner.showPopupFor(source);
                this.owner.popup.setTarget(source);
                this.owner.popup.placeAt(this.owner.anchorX, this.owner.anchorY);
                this.owner.popup.setVisible(true);
            }
        }
    }

    @Override
    public void mouseExited(final MouseEvent event) {
        if (this.owner.popup == null) {
            return;
        }
        if (!this.owner.popup.isShowing()) {
            return;
        }
        // getMousePosition gives null when the pointer is outside the panel, and then the popup is
        // left as it is.
        final Point mouse = this.owner.getMousePosition();
        if (mouse != null) {
            // getBounds returns a new rectangle, so widening it with the source bounds does not
            // resize the popup itself.
            final Rectangle areaBounds = this.owner.popup.getBounds();
            if (event.getSource() instanceof JComponent) {
                // include the bounds of the hovered component
                final JComponent sourceComponent = (JComponent) event.getSource();
                areaBounds.add(sourceComponent.getBounds());
            }
            if (!areaBounds.contains(mouse)) {
                // The popup or target field has been left.
                this.owner.popup.setVisible(false);
                this.owner.remove(this.owner.popup);
            } else {
                // hide the popup once the mouse leaves it
                this.owner.popup.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseExited(final MouseEvent event) {
                        owner.popup.removeMouseListener(this);
                        owner.popup.setVisible(false);
                        owner.remove(owner.popup);
                    }
                });
            }
        }
    }
}
