package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The input controls made for one page, kept while the page lives so that the page can be shown
 * again without making them anew.
 */
public class PageState {
	private final List<Component> controls = new ArrayList<Component>();

	public void addControl(Component control) {
		controls.add(control);
	}

	/** The controls in the order they were added. */
	public Iterator<Component> elements() {
		return controls.iterator();
	}

	public int getControlCount() {
		return controls.size();
	}

	/** Takes the controls off the panel that shows them and forgets them. */
	public void clear() {
		for (Component control : controls) {
			Container parent = control.getParent();
			if (parent != null) {
				parent.remove(control);
			}
		}
		controls.clear();
	}

	public void dispose() {
		clear();
	}
}
