package unnamed;

import javax.swing.JScrollBar;
import javax.swing.JViewport;

/**
 * A scroll pane, as seen by listeners that watch its vertical bar and its view.
 */
public interface ScrollPaneHost {

	JScrollBar getVerticalScrollBar();

	JViewport getViewport();
}
