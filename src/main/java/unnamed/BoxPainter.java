package unnamed;

import java.awt.Graphics2D;

/**
 * Draws the frame of a box field (field type 16).
 */
class BoxPainter extends ElementPainter {

	BoxPainter(Graphics2D g, BoxElement field) {
		super(g, field, false);
	}

	public void paint() {
		g.draw(bounds());
	}
}
