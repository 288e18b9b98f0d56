package unnamed;

import java.awt.Graphics2D;

/**
 * Prints a check mark (field type 5) when the value is set.
 */
class CheckPainter extends ElementPainter {

	CheckPainter(Graphics2D g, CheckElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(ComboBoxField value) {
		if (isSet(value.getText())) {
			drawCross();
		}
	}
}
