package unnamed;

import javax.swing.UIManager;

/**
 * The platform the program runs on.
 */
public final class Platform {

	private Platform() {
	}

	/** Whether the look and feel in use is the system's own. */
	public static boolean isNative() {
		return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().isNativeLookAndFeel();
	}
}
