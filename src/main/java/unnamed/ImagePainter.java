package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

/**
 * Paints images over components.
 */
public final class ImagePainter {

	private final Graphics2D g;
	private final ImageField field;

	/** Paints the image of an image field of a form page (field type 11) into its place. */
	public ImagePainter(Graphics2D g, ImageField field) {
		this.g = g;
		this.field = field;
	}

	/**
	 * Draws the image the program's resources give under the field's name, stretched over its
	 * place; a field without a place or an image paints nothing.
	 */
	public void paint() {
		Rectangle2D place = field.getBounds();
		if (place == null || !Messages2.containsKey(Messages2.ICONS, field.getName())) {
			return;
		}
		Image image = Messages2.getIcon(field.getName()).getImage();
		g.drawImage(image, (int) place.getX(), (int) place.getY(), (int) place.getWidth(), (int) place.getHeight(), null);
	}

	/**
	 * Stretches an image over the whole component in nine parts: the corners, as wide and high as
	 * the insets, keep their size, the edges stretch along one axis and the centre along both.
	 * An image that is not loaded yet paints nothing.
	 */
	public static void paintStretched(Graphics g, Component c, Insets insets, Image image) {
		int iw = image.getWidth(null);
		int ih = image.getHeight(null);
		if (iw <= 0 || ih <= 0) {
			return;
		}
		int[] sx = { 0, insets.left, iw - insets.right, iw };
		int[] sy = { 0, insets.top, ih - insets.bottom, ih };
		int[] dx = { 0, insets.left, c.getWidth() - insets.right, c.getWidth() };
		int[] dy = { 0, insets.top, c.getHeight() - insets.bottom, c.getHeight() };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				if (dx[col + 1] > dx[col] && dy[row + 1] > dy[row]) {
					g.drawImage(image, dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1],
							sy[row + 1], null);
				}
			}
		}
	}
}
