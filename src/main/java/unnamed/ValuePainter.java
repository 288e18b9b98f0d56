package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Prints a computed value (field type 14), or a grey frame where it has none.
 */
class ValuePainter extends ElementPainter {

	ValuePainter(Graphics2D g, ValueElement field) {
		super(g, field, false);
	}

	public void paint() {
		g.setColor(Color.LIGHT_GRAY);
		g.draw(bounds());
	}

	public void paint(String text) {
		drawText(text);
	}
}
