package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws a dividing line (field type 17) along the longer side of its place, through its middle.
 */
class DividerPainter extends ElementPainter {

	DividerPainter(Graphics2D g, DividerElement field) {
		super(g, field, false);
	}

	public void paint() {
		Rectangle2D b = bounds();
		if (b.getWidth() >= b.getHeight()) {
			g.draw(new Line2D.Double(b.getX(), b.getCenterY(), b.getMaxX(), b.getCenterY()));
		} else {
			g.draw(new Line2D.Double(b.getCenterX(), b.getY(), b.getCenterX(), b.getMaxY()));
		}
	}
}
