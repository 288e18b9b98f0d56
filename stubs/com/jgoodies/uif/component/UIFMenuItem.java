package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Stand-in for {@code com.jgoodies.uif.component.UIFMenuItem} of the JGoodies UIF library (not
 * served by a package registry): a menu item built from an Action.
 */
public class UIFMenuItem extends JMenuItem {

	public UIFMenuItem(Action action) {
		super(action);
	}
}
