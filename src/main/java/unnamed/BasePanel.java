package unnamed;

import javax.swing.JPanel;

/**
 * Base of the content panels of dialogs and windows.
 */
public class BasePanel extends JPanel {

	public BasePanel() {
		super();
	}
}
