/*
 * A divider that paints only a one-pixel line at the owner's dividerOffset inside its wider
 * bounds, ignores any border, and adds the offset to drag locations so the split follows the line.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class ThinSplitPaneDivider extends BasicSplitPaneDivider {

	final ThinSplitPane owner;
	public ThinSplitPaneDivider(ThinSplitPane owner, BasicSplitPaneUI splitPaneUi) {
		super(splitPaneUi);
		this.owner = owner;
		// Calls the superclass directly, because this class's setBorder override ignores every
		// border.
		super.setBorder(null);
	}  
	
	@Override
	public void setBorder(Border border) {
		// discard
	}
	
	/**
	 * Paint a one pixel line inside the wider divider area
	 */
	@Override
	public void paint(Graphics g) {
		Graphics g2 = g.create();
		g.setColor(getBackground());
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			// The line uses the background color that ThinSplitPaneUi sets from the theme.
			g.fillRect(owner.dividerOffset, 0, 1, getHeight());
		} else {
			g.fillRect(0, owner.dividerOffset, getWidth(), 1);
		}
		g2.dispose();
	}
	
	@Override
	protected void dragDividerTo(int location) {
		// A drag to 197 with offset 3 moves the split to 200, where the visible line sits.
		super.dragDividerTo(location + owner.dividerOffset);
	}
	
	@Override
	protected void finishDraggingTo(int location) {
		super.finishDraggingTo(location + owner.dividerOffset);
	}
}
