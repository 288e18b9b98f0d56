package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws the axes of a graph field (field type 21) along the left and lower side of its place.
 */
class GraphPainter extends ElementPainter {

	GraphPainter(Graphics2D g, GraphElement field) {
		super(g, field, false);
	}

	public void paint() {
		Rectangle2D b = bounds();
		g.setColor(Color.GRAY);
		g.draw(new Line2D.Double(b.getX(), b.getY(), b.getX(), b.getMaxY()));
		g.draw(new Line2D.Double(b.getX(), b.getMaxY(), b.getMaxX(), b.getMaxY()));
	}
}
