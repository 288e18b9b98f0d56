package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Tab order of a form page: the input controls in the order the form lists its fields, which is
 * the order they were added to the page (nested controls in their container's order), whatever
 * their places on the page. Panels, labels and hidden or disabled controls are passed over.
 */
public class TabOrderPolicy extends LayoutFocusTraversalPolicy {
	private static final long serialVersionUID = 1L;

	public TabOrderPolicy() {
		setComparator((a, b) -> {
			List<Integer> pathA = pathOf(a);
			List<Integer> pathB = pathOf(b);
			for (int i = 0; i < Math.min(pathA.size(), pathB.size()); i++) {
				int order = Integer.compare(pathA.get(i), pathB.get(i));
				if (order != 0) {
					return order;
				}
			}
			return Integer.compare(pathA.size(), pathB.size());
		});
	}

	/** The indexes of the component and its containers in their parents, from the top down. */
	private static List<Integer> pathOf(Component component) {
		List<Integer> path = new ArrayList<Integer>();
		for (Component c = component; c.getParent() != null; c = c.getParent()) {
			Container parent = c.getParent();
			for (int i = 0; i < parent.getComponentCount(); i++) {
				if (parent.getComponent(i) == c) {
					path.add(0, i);
				}
			}
		}
		return path;
	}
}
