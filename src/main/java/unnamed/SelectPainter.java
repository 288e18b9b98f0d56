package unnamed;

import java.awt.Graphics2D;

/**
 * Prints a selection field (field type 3): a cross when the value is set, else its chosen text.
 */
class SelectPainter extends ElementPainter {

	SelectPainter(Graphics2D g, SelectElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(ComboBoxField value) {
		if (isSet(value.getText())) {
			drawCross();
		} else if (value.getSelected() != null) {
			drawText(value.getSelected().getText());
		}
	}
}
