package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.google.zxing.oned.Code128Writer;

/**
 * Prints the Code 128 barcode of a value's text (field type 12), its bars filling the place. An
 * empty text or one that cannot be encoded leaves the place empty.
 */
class BarPainter extends ElementPainter {

	BarPainter(Graphics2D g, BarElement field) {
		super(g, field, false);
	}

	public void paint(Component2 value) {
		String text = value.getText();
		Rectangle2D b = bounds();
		if (text.isEmpty() || b.isEmpty()) {
			return;
		}
		boolean[] bars;
		try {
			bars = new Code128Writer().encode(text);
		} catch (IllegalArgumentException e) {
			return;
		}
		double w = b.getWidth() / bars.length;
		g.setColor(Color.BLACK);
		for (int x = 0; x < bars.length; x++) {
			if (bars[x]) {
				g.fill(new Rectangle2D.Double(b.getX() + x * w, b.getY(), w, b.getHeight()));
			}
		}
	}
}
