package unnamed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;

import com.beltavia.app.tool.InstanceContext;

/**
 * The transparent layer of input controls laid over a form page.
 */
public class PageControlPanel extends JLayeredPane {
	private static final long serialVersionUID = 1L;

	private final InstanceContext context;

	public PageControlPanel(InstanceContext context, boolean embedded) {
		this.context = context;
		setOpaque(false);
	}

	public InstanceContext getContext() {
		return context;
	}

	/** The navigator of the instance, which moves between forms and controls. */
	public MainController getController() {
		return context.getNavigator();
	}

	/**
	 * The control with the given name; among several with that name (the rows of a table), the one
	 * at the given index, counted from 0. Null when there is none.
	 */
	public Component findComponent(String name, int index) {
		int[] left = {Math.max(index, 0)};
		return find(this, name, left);
	}

	private static Component find(Container parent, String name, int[] left) {
		for (Component c : parent.getComponents()) {
			if (name.equals(c.getName()) && left[0]-- == 0) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, name, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
