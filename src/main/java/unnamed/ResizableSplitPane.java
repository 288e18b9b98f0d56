package unnamed;

import javax.swing.JSplitPane;

/**
 * A split pane whose divider the user drags; the parts keep their share when the window is
 * resized.
 */
public class ResizableSplitPane extends JSplitPane {
	private static final long serialVersionUID = 1L;

	public ResizableSplitPane() {
		setContinuousLayout(true);
		setOneTouchExpandable(false);
		setBorder(null);
	}
}
