package unnamed;

import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.RootPaneContainer;

/**
 * Refuses window events while the window is blocked by a showing BlockingGlassPane (or
 * ProgressGlassPane).
 */
public final class WindowBlocker {

	private static final WindowBlocker INSTANCE = new WindowBlocker();

	private WindowBlocker() {
	}

	public static WindowBlocker getInstance() {
		return INSTANCE;
	}

	public boolean isBlocking(WindowEvent evt) {
		if (evt.getWindow() instanceof RootPaneContainer) {
			Component glassPane = ((RootPaneContainer) evt.getWindow()).getGlassPane();
			return glassPane instanceof BlockingGlassPane && glassPane.isVisible();
		}
		return false;
	}
}
