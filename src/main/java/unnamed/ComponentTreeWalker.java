package unnamed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Visits a component and all components below it, depth first.
 */
public final class ComponentTreeWalker {

	private ComponentTreeWalker() {
	}

	public static void walk(Component root, int depth, ComponentVisitor visitor) {
		if (root == null) {
			return;
		}
		visitor.visitComponent(root, depth);
		if (root instanceof JComponent) {
			// A popup menu is not a child of the component it belongs to.
			Object popup = ((JComponent) root).getComponentPopupMenu();
			if (popup != null && !visitor.visitObject(popup, depth + 1)) {
				walk((Component) popup, depth + 1, visitor);
			}
		}
		// The items of a menu live in its popup menu, not in the menu itself.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
				: root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (Component child : children) {
			walk(child, depth + 1, visitor);
		}
	}
}
