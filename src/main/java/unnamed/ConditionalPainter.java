package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Marks the place of a field shown under a condition (field type 22) with a grey frame.
 */
class ConditionalPainter extends ElementPainter {

	ConditionalPainter(Graphics2D g, ConditionalField field) {
		super(g, field, false);
	}

	public void paint() {
		g.setColor(Color.GRAY);
		g.draw(bounds());
	}
}
