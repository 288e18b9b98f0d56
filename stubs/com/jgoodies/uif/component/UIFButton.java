package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Stand-in for {@code com.jgoodies.uif.component.UIFButton} of the JGoodies UIF library (not
 * served by a package registry): a plain JButton built from a text or an Action.
 */
public class UIFButton extends JButton {

	public UIFButton(String text) {
		super(text);
	}

	public UIFButton(Action action) {
		super(action);
	}
}
