package unnamed;

import java.awt.Component;
import java.awt.Container;

/**
 * Finds a component of a shown window or panel in the tests by its name.
 */
final class ComponentSearch {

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
}
