package com.jgoodies.looks.decoration;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRootPaneUI;

/**
 * Stand-in for {@code com.jgoodies.looks.decoration.MetroRootPaneUI} (the commercial JGoodies window
 * decoration, not served by a package registry): a root pane UI that draws its own title bar and
 * border when the window asks for look-and-feel decoration, here Swing's own decorated root pane.
 */
public class MetroRootPaneUI extends MetalRootPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new MetroRootPaneUI();
	}
}
