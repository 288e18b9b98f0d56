package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Makes the standard components of dialogs.
 */
public final class ComponentFactory {

	private ComponentFactory() {
	}

	/**
	 * A read-only text that wraps at word boundaries, in the label font, on the given background.
	 */
	public static JTextComponent createMessageText(Color background) {
		JTextArea text = new JTextArea();
		text.setEditable(false);
		text.setFocusable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setFont(UIManager.getFont("Label.font"));
		text.setBackground(background);
		text.setBorder(BorderFactory.createEmptyBorder());
		return text;
	}
}
