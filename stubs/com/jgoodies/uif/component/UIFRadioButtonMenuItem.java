package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/**
 * Stand-in for {@code com.jgoodies.uif.component.UIFRadioButtonMenuItem} of the JGoodies UIF
 * library (not served by a package registry): a radio button menu item, empty or built from an
 * Action.
 */
public class UIFRadioButtonMenuItem extends JRadioButtonMenuItem {

	public UIFRadioButtonMenuItem() {
		super();
	}

	public UIFRadioButtonMenuItem(Action action) {
		super(action);
	}
}
