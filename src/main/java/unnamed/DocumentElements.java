package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * Draws the texts the print engine adds to a page (header and footer lines).
 */
final class DocumentElements {

	private DocumentElements() {
	}

	/**
	 * Draws the text centred in the area, its glyphs from the top of the area, moved down by
	 * shift.
	 */
	static void draw(Graphics2D g, Rectangle2D area, String text, Font font, double shift) {
		if (text == null || text.isEmpty()) {
			return;
		}
		TextLayout layout = new TextLayout(text, font, new FontRenderContext(null, true, true));
		Rectangle2D bounds = layout.getBounds();
		float x = (float) (area.getX() + (area.getWidth() - bounds.getWidth()) / 2 - bounds.getX());
		float y = (float) (area.getY() + shift - bounds.getY());
		layout.draw(g, x, y);
	}
}
