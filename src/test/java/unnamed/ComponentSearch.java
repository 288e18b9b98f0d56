package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Finds a component of a shown window or panel in the tests by its name, and the dialog a command
 * opens.
 */
public final class ComponentSearch {

	private ComponentSearch() {
	}

	/** The first component of the name below the parent, depth first; null when there is none. */
	static Component find(Container parent, String name) {
		for (Component child : parent.getComponents()) {
			Component found = name.equals(child.getName()) ? child : child instanceof Container ? find((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The dialog shown within ten seconds; fails with the message when none shows. */
	public static JDialog waitForDialog(String notShown) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError(notShown);
	}
}
