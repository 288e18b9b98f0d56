/*
 * Split pane UI that builds a ThinSplitPaneDivider colored from the current theme and recolors it
 * on refreshColors. While a non-continuous drag is in progress, it draws the drag line over the
 * children itself.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class ThinSplitPaneUi extends BasicSplitPaneUI implements SplitPaneUi {

	final ThinSplitPane owner;

    ThinSplitPaneUi(ThinSplitPane owner) {
    	super();
        this.owner = owner;
    }

	@Override
    public BasicSplitPaneDivider createDefaultDivider() {
        BasicSplitPaneDivider divider = new ThinSplitPaneDivider(owner, this);
        divider.setBackground(chooseBackground());
        return divider;
    }
	
	@Override
    public void refreshColors() {
		if (null != getDivider()) {
			getDivider().setBackground(chooseBackground());
		}
	}
	
	private Color chooseBackground() {
		try {
			// Any exception from the theme lookup falls back to light gray, so creating the
			// divider never fails on a missing theme.
			return ThemeManager.getCurrentTheme().getColor(
					ColorKey.FRAME_BORDER, 
					ColorRole.BORDER);
		} catch (Exception ignore) {
			return Color.LIGHT_GRAY;
		}
	}
	
	@Override
    public void finishedPaintingChildren(JSplitPane jc, Graphics g) {
        Graphics g2 = g.create();
        // Only draws for the split pane this UI is installed on.
        if (jc == this.splitPane) {
            int dragLocation = getLastDragLocation();
            // -1 means no drag in progress; with continuous layout, or while draggingHW is set, no
            // line is drawn here.
            if (getLastDragLocation() != -1 &&
                    !this.isContinuousLayout() && !draggingHW) {
                Dimension         size = this.splitPane.getSize();
                // fillRect uses strokeWidth-1, so the line is 2 pixels wide, with length size-1.
                int strokeWidth = 3;
                g2.setColor(ThinSplitPane.dragColor);
                if (owner.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
                    g2.fillRect(dragLocation, 0, strokeWidth-1, size.height-1);
                } else {
                    g2.fillRect(0, dragLocation, size.width-1, strokeWidth-1);
                }
            }
        }
        g2.dispose();
	}
}
