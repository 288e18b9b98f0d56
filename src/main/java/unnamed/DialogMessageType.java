package unnamed;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The kind of message a dialog shows, with the look and feel's icon for it.
 */
public enum DialogMessageType {
	TYPE_QUESTION("OptionPane.questionIcon");

	private final String iconKey;

	DialogMessageType(String iconKey) {
		this.iconKey = iconKey;
	}

	public Icon getIcon() {
		return UIManager.getIcon(iconKey);
	}
}
