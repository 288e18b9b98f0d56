/*
 * Shows a custom tooltip popup beside a component while the pointer hovers over it. The
 * constructor registers for mouse and motion events. For any target other than an InfoIconLabel,
 * it moves the component's tooltip text into savedTipText and clears it, so the standard tooltip
 * stays quiet. For an InfoIconLabel, the text and hover area come from the label's text and icon
 * bounds. mouseMoved creates one popup on entering the area and hides it on leaving; mouseExited
 * also hides it, and dispose detaches the controller.
 */
package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

public class TooltipController extends MouseAdapter {
    private JComponent target;
    private Popup popup = null;
    private JToolTip toolTip = null;
    private String savedTipText;

    public TooltipController(JComponent target) {
        this.target = target;
        this.target.addMouseListener(this);
        this.target.addMouseMotionListener(this);

        // An InfoIconLabel keeps its tooltip text, since getTipText reads the label's own text
        // instead.
        if (!(this.target instanceof InfoIconLabel)) {
            // Clear the standard tooltip system and use our own instead
            savedTipText = this.target.getToolTipText();
            this.target.setToolTipText(null);
        }
    }

    private String getTipText() {
        if (target instanceof InfoIconLabel) {
            return ((InfoIconLabel) target).getText();
        } else {
            return savedTipText;
        }
    }

    public void setSavedTipText(String savedTipText) {
        this.savedTipText = savedTipText;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Rectangle r = getTargetBounds();
        if (r.contains(e.getPoint())) {
            // The null check keeps one popup at a time. The tip text is read only here, so
            // setSavedTipText takes effect at the next show.
            if (popup == null) {
                toolTip = target.createToolTip();
                toolTip.setTipText(getTipText());
                // The popup goes 2 px right of the area's right edge, top-aligned: a 16 px area at
                // x 0 gives x 18. The point is converted to screen coordinates because the popup
                // factory expects them.
                Point p = new Point((int) r.getMaxX() + 2, (int) r.getY());
                SwingUtilities.convertPointToScreen(p, target);
                popup = PopupFactory.getSharedInstance().getPopup(target, toolTip, p.x, p.y);
                popup.show();
            }
        } else {
            hideTooltip();
        }
    }

    private Rectangle getTargetBounds() {
        if (target instanceof InfoIconLabel) {
            return ((InfoIconLabel) target).computeIconBounds();
        } else {
            return new Rectangle(0, 0, target.getWidth(), target.getHeight());
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {
        hideTooltip();
    }

    /**
     * Hide tooltip.
     */
    public void hideTooltip() {
        if (popup != null) {
            popup.hide();
        }
        // Both fields are reset even without a popup, so the next move inside the area builds a
        // fresh tooltip.
        popup = null;
        toolTip = null;
    }

    /**
     * Dispose.
     */
    public void dispose() {
        hideTooltip();
        if (target != null) {
            target.removeMouseListener(this);
            target.removeMouseMotionListener(this);
            // The listeners are removed before target is cleared, so no further events reach this
            // controller; a repeated dispose only runs hideTooltip.
            target = null;
        }
    }

}
