package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Prints a bar (field type 12) from the left of its place, as long as its value's share of 100
 * (a value of 25 fills a quarter).
 */
class BarPainter extends ElementPainter {

	BarPainter(Graphics2D g, BarElement field) {
		super(g, field, false);
	}

	public void paint(Component2 value) {
		double share = Math.max(0, Math.min(100, number(value))) / 100;
		Rectangle2D b = bounds();
		g.fill(new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth() * share, b.getHeight()));
	}

	static double number(Component2 value) {
		if (value instanceof NumberValue) {
			return ((NumberValue) value).getNumber();
		}
		try {
			return Double.parseDouble(value.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
