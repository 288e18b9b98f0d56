package com.jgoodies.uif.component;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Stand-in for {@code com.jgoodies.uif.component.ToolBarButton} of the JGoodies UIF library (not
 * served by a package registry): a tool bar button for an Action that takes no focus and shows its
 * border only while the mouse is over it.
 */
public class ToolBarButton extends JButton {

	public ToolBarButton(Action action) {
		super(action);
		setFocusable(false);
		setRolloverEnabled(true);
	}
}
