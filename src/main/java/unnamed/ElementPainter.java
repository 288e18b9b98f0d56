package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Base of the painters of the print engine: paints into the place a form field has on its page,
 * in page points. Texts are drawn in a font as high as the place allows (at most 10 points).
 */
abstract class ElementPainter {

	protected final Graphics2D g;
	protected final FormField field;
	protected final boolean blackAndWhite;

	protected ElementPainter(Graphics2D g, Object field, boolean blackAndWhite) {
		this.g = g;
		this.field = (FormField) field;
		this.blackAndWhite = blackAndWhite;
		if (blackAndWhite) {
			g.setColor(Color.BLACK);
		}
	}

	/** The place of the field; an empty one at the origin when the form gives none. */
	protected Rectangle2D bounds() {
		Rectangle2D bounds = field.getBounds();
		return bounds != null ? bounds : new Rectangle2D.Double();
	}

	/** Draws the text on one line, from the left of the place, on its lower part. */
	protected void drawText(String text, Rectangle2D box) {
		if (text == null || text.isEmpty()) {
			return;
		}
		float size = (float) Math.max(4, Math.min(10, box.getHeight() * 0.8));
		g.setFont(new Font("SansSerif", Font.PLAIN, 1).deriveFont(size));
		FontMetrics metrics = g.getFontMetrics();
		float baseline = (float) (box.getY() + (box.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
		g.drawString(text, (float) box.getX() + 1, baseline);
	}

	protected void drawText(String text) {
		drawText(text, bounds());
	}

	/** Draws a cross over the place, as a check mark. */
	protected void drawCross() {
		Rectangle2D b = bounds();
		double inset = Math.min(b.getWidth(), b.getHeight()) * 0.2;
		g.draw(new java.awt.geom.Line2D.Double(b.getX() + inset, b.getY() + inset, b.getMaxX() - inset, b.getMaxY() - inset));
		g.draw(new java.awt.geom.Line2D.Double(b.getX() + inset, b.getMaxY() - inset, b.getMaxX() - inset, b.getY() + inset));
	}

	/** A yes value: "true", "1", "x" or "yes" (ignoring case). */
	protected static boolean isSet(String text) {
		String t = text == null ? "" : text.trim().toLowerCase();
		return t.equals("true") || t.equals("1") || t.equals("x") || t.equals("yes");
	}
}
