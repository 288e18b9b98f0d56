package unnamed;

/**
 * Helpers for the control panel laid over a form page.
 */
public final class ControlPanelUtil {

	private ControlPanelUtil() {
	}

	/**
	 * Takes the controls off the panel, so that they stay with the state of their page (and are
	 * shown again with it) when the panel is disposed.
	 */
	public static void detach(PageControlPanel panel) {
		panel.removeAll();
		panel.repaint();
	}
}
