package unnamed;

import java.awt.Graphics2D;

/**
 * Prints a form text (field type 10): the given text, or the form's own text when there is no
 * value.
 */
class TextFieldPainter extends ElementPainter {

	TextFieldPainter(Graphics2D g, FormTextField field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(String text) {
		drawText(text);
	}

	public void paintEmpty() {
		drawText(((FormTextField) field).getText());
	}
}
