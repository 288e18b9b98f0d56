package com.jgoodies.util;

/**
 * Stand-in for {@code com.jgoodies.util.Utilities} of the JGoodies UIF library (not served by a
 * package registry): the operating system flags and the question whether System.exit may be called.
 */
public final class Utilities {

	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	public static final boolean IS_OS_WINDOWS = OS_NAME.startsWith("windows");

	public static final boolean IS_OS_MAC = OS_NAME.startsWith("mac");

	private Utilities() {
	}

	/**
	 * True unless an installed security manager forbids System.exit.
	 */
	@SuppressWarnings("removal")
	public static boolean systemExitAllowed() {
		SecurityManager manager = System.getSecurityManager();
		if (manager == null) {
			return true;
		}
		try {
			manager.checkExit(0);
			return true;
		} catch (SecurityException e) {
			return false;
		}
	}
}
