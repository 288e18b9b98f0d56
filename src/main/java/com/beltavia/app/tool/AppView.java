package com.beltavia.app.tool;

import java.awt.Window;

import javax.swing.JFrame;

/**
 * The window of one application instance.
 */
public interface AppView {

	InstanceContext getContext();

	JFrame getFrame();

	Window getWindow();
}
