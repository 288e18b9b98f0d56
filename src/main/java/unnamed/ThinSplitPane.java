/*
 * A split pane whose divider paints one pixel but can be grabbed across a wider strip. The divider
 * size is 1, so layout leaves one pixel between the two sides. doLayout then widens the divider's
 * bounds to dividerThickness and moves them back by dividerOffset. ThinSplitPaneDivider paints its
 * line at that offset inside the bounds and adds the offset back when dragging.
 */
package unnamed;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ThinSplitPane extends JSplitPane implements  ThemedUpdatable {
	
	private static final Logger logger = Logger.getLogger(ThinSplitPane.class.getName());
	// LAF-Property: Color of /selected/ dragged divider drawn when resizing
    static Color dragColor = UIManager.getColor("SplitPaneDivider.draggingColor");

	
	/**
	 * Width, or height, of the grab strip in pixels; it overlaps the neighboring components.
	 */
	private int dividerThickness = 8;
	/**
	 * Package-visible because the divider reads it to place its line and correct drag locations.
	 */
	int dividerOffset = 0;

	public ThinSplitPane() {
		this(HORIZONTAL_SPLIT);
	}

	/**
	 * Normal Constructor
	 */
	public ThinSplitPane(int orientation) {
		super(orientation);
		// Dragging draws a drag line, painted by ThinSplitPaneUi, instead of relaying out on each
		// move.
		setContinuousLayout(false);
		setDividerSize(1);
	}

	/**
	 * Widen the divider's bounds beyond its painted size, shifted by the divider offset
	 */
	@Override
	public void doLayout() {
		// For example, with the divider at x=200 and offset 3, the bounds become x=197, width 8,
		// and the line is painted at 197+3=200, where layout put it.
		super.doLayout();
		BasicSplitPaneDivider displayArea = ((BasicSplitPaneUI) getUI()).getDivider();
		Rectangle bounds = displayArea.getBounds();
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			bounds.x -= dividerOffset;
			bounds.width = dividerThickness;
		} else {
			bounds.y -= dividerOffset;
			bounds.height = dividerThickness;
		}
		displayArea.setBounds(bounds);
		invalidate();
		repaint();
	}
	
	@Override
	public void updateUI() {
		// Installs the thin UI again on each look-and-feel change, so the custom divider is
		// recreated.
		setUI(new ThinSplitPaneUi(this));
        revalidate();
	}

	@Override
	public void updateUI2() {
	}

	@Override
	public SplitPaneUi getThemeHandler() {
		// Holds only while the installed UI is a SplitPaneUi, as the one set in updateUI is.
		return (SplitPaneUi)getUI();
	}

	@Override
	public void resetToPreferredSizes() {
    	// A disabled pane keeps its current divider position.
    	if (this.isEnabled()) {
    		super.resetToPreferredSizes();
    	}
    }
}
