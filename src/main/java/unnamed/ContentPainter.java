package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Paints the rendered drawing of a page, in page points, onto a graphics.
 */
public class ContentPainter {
	private final BasePage page;

	public ContentPainter(BasePage page) {
		this.page = page;
	}

	public void paint(Graphics graphics) {
		page.getBackground().getPainter().paint((Graphics2D) graphics);
	}
}
