package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Prints a value digit by digit (field type 13), one digit per box, right-aligned in its place;
 * boxes are as wide as the place is high.
 */
class CounterPainter extends ElementPainter {

	CounterPainter(Graphics2D g, CounterElement field) {
		super(g, field, false);
	}

	public void paint(Component2 value) {
		String text = value.getText().trim();
		Rectangle2D b = bounds();
		double box = b.getHeight();
		for (int i = 0; i < text.length(); i++) {
			double x = b.getMaxX() - (text.length() - i) * box;
			drawText(String.valueOf(text.charAt(i)), new Rectangle2D.Double(x, b.getY(), box, box));
		}
	}
}
