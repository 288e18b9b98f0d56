package unnamed;

import java.awt.Graphics2D;

/**
 * Prints the text of a text field (field type 1) in its place.
 */
class TextColumnPainter extends ElementPainter {

	TextColumnPainter(Graphics2D g, TextColumnSpec field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(String text) {
		drawText(text);
	}

	public void paint(ComboBoxField value) {
		drawText(value.getText());
	}
}
