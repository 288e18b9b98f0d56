package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Fills the place of a colour field (field type 15) in the colour its value names ("#rrggbb" or
 * a number); a value that names no colour paints nothing.
 */
class ColorPainter extends ElementPainter {

	ColorPainter(Graphics2D g, ColorElement field) {
		super(g, field, false);
	}

	public void paint(Component2 value) {
		try {
			g.setColor(Color.decode(value.getText().trim()));
		} catch (NumberFormatException e) {
			return;
		}
		g.fill(bounds());
	}
}
