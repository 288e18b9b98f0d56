package com.jgoodies.swing.application;

import java.awt.Desktop;

import com.jgoodies.util.Utilities;

/**
 * Stand-in for {@code com.jgoodies.swing.application.OSXApplicationMenu} of the JGoodies UIF
 * library (not served by a package registry): tells whether the Mac OS X application menu already
 * offers the Quit and About items, so the program's own menus can leave them out.
 */
public final class OSXApplicationMenu {

	private OSXApplicationMenu() {
	}

	public static boolean isRegisteredQuit() {
		return isSupported(Desktop.Action.APP_QUIT_HANDLER);
	}

	public static boolean isRegisteredAbout() {
		return isSupported(Desktop.Action.APP_ABOUT);
	}

	private static boolean isSupported(Desktop.Action action) {
		return Utilities.IS_OS_MAC && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(action);
	}
}
