/*
 * Draws a photo value's image at the largest size that fits its bounds, keeping its proportions,
 * from the bounds' top-left corner.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Prints a photo (field type 18) scaled into its place, keeping its proportions.
 */
class PhotoPainter extends ElementPainter {

	PhotoPainter(Graphics2D g, PhotoElement field, boolean blackAndWhite) {
		super(g, field, blackAndWhite);
	}

	public void paint(PhotoValue value) {
		BufferedImage image = value.getImage();
		Rectangle2D b = bounds();
		if (image == null || b.isEmpty()) {
			return;
		}
		// The smaller ratio wins: bounds of 200×100 and a 400×400 image give 0.25, so the image is
		// drawn at 100×100.
		double scale = Math.min(b.getWidth() / image.getWidth(), b.getHeight() / image.getHeight());
		int w = (int) Math.round(image.getWidth() * scale);
		int h = (int) Math.round(image.getHeight() * scale);
		g.drawImage(image, (int) b.getX(), (int) b.getY(), w, h, null);
	}
}
