package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

/**
 * Finds a component of a shown window or panel in the tests by its type, name, text or any test,
 * and the dialog a command opens.
 */
public final class ComponentSearch {

	private ComponentSearch() {
	}

	/** The first component below the parent that passes the test, depth first; null when there is none. */
	public static Component find(Container parent, Predicate<Component> wanted) {
		for (Component child : parent.getComponents()) {
			Component found = wanted.test(child) ? child : child instanceof Container ? find((Container) child, wanted) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first component of the name below the parent, depth first; null when there is none. */
	public static Component find(Container parent, String name) {
		return find(parent, child -> name.equals(child.getName()));
	}

	/** The first component of the type below the parent, depth first; null when there is none. */
	public static <T> T find(Container parent, Class<T> type) {
		return type.cast(find(parent, type::isInstance));
	}

	/** The first component of the type and the name below the parent, depth first; null when there is none. */
	public static <T> T find(Container parent, Class<T> type, String name) {
		return type.cast(find(parent, child -> type.isInstance(child) && name.equals(child.getName())));
	}

	/** The first button of the text below the parent, depth first; null when there is none. */
	public static AbstractButton findButton(Container parent, String text) {
		return (AbstractButton) find(parent, child -> child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()));
	}

	/** All components of the type below the parent, depth first, those within one of them too. */
	public static <T> List<T> findAll(Container parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * The dialog shown within ten seconds, none of those given (shown before); fails with the message
	 * when none shows.
	 */
	public static JDialog waitForDialog(String notShown, JDialog... shownBefore) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && !List.of(shownBefore).contains(window)) {
					return (JDialog) window;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError(notShown);
	}
}
