package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * Paints images over components.
 */
public final class ImagePainter {

	private ImagePainter() {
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
