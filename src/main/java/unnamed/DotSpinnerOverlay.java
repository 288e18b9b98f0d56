package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Ten pill-shaped blobs on a circle; the darkest blob steps one place per advance. There is no
 * fade-out, so advance never reports an end.
 */
final class DotSpinnerOverlay implements Overlay {
	private final static Color clearColor = new Color(255, 255, 255, 0);
	/**
	 * Built once and shared by all instances; paint only fills them.
	 */
	private static final Area[] blobs= createBlobs();
	private int frame;

	public DotSpinnerOverlay() {
	}

	@Override
	public void reset() {
		frame = 0;
	}

	@Override
	public void paint(final JComponent comp, final Graphics2D g, int width, int height,
			final boolean squareSize) {
		// Releative size
		int w = width;
		int h = height;
		if (squareSize) {
			// Capped at 70 and at an eighth of each side, then made square by taking the smaller
			// side.
			w = Math.min(70, width / 8);
			h = Math.min(70, height / 8);
			if (w > h) {
				w = h;
			} else {
				h = w;
			}
		}

		// Clear background
		final Composite originalComposite = g.getComposite();
		g.setPaint(clearColor);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0.05f,
				0.5f)));
		int cx = (width - w) / 2;
		int cy = (height - h) / 2;
		g.fillRect(cx, cy, w, h);
		g.setComposite(originalComposite);

		// The translation below is a fixed 35 pixels, half the 70 cap, because the blob geometry
		// does not scale with w.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Move to centre of spinner area
		g.transform(AffineTransform.getTranslateInstance(cx + 35.0, cy + 35.0));

		// Draw blobs
		for (int i = 0; i < blobs.length; i++) {
			// Pick a shade of grey that fades with age
			int shade = 224 - 128 / ((i + frame) % blobs.length + 1);
			// With k = (i + frame) % 10, shade is 224 - 128/(k+1) in integer division: 96 for k 0,
			// 160 for k 1 and 212 for k 9.
			g.setColor(new Color(shade, shade, shade));
			g.fill(blobs[i]);
		}

	}

	@Override
	public void startFadeOut() {
		// Do nothing, this spinnner has no fade-out animation
	}

	@Override
	public int getFrameRate() {
		return 8;
	}

	@Override
	public boolean advance() {
		frame++;
		// Keeps frame in 0..9, one step per blob.
		frame %= 10;
		return false;
	}

	private static Area[] createBlobs() {
		// The radius of the circle on which the blobs will sit
		double sep = 30;

		// Factor to size the blobs, relative to the separation radius
		double size = 0.35;

		// Set up a transform to size and position each blob
		AffineTransform translate = AffineTransform.getTranslateInstance(sep, 0);
		AffineTransform scale = AffineTransform.getScaleInstance(size, size);

		// 10 blobs
		Area[] blobs = new Area[10];
		// Space the blobs 2*PI/10 radians apart
		double rotateStep = 2 * Math.PI / blobs.length;

		// Each blob is translated before it is scaled, so the 30 offset is scaled too. The pill
		// spans radius 10.5 to 25.2 and is 4.2 high, inside the 35 half-size, and blob i is turned
		// by -36 degrees times i.
		for (int i = 0; i < blobs.length; i++) {
			// Create primitive blob and place in an Area object
			Shape blob = new Rectangle2D.Double(6, -6, sep, 12);
			Shape leftCap = new Ellipse2D.Double(0, -6, 12, 12);
			Shape rightCap = new Ellipse2D.Double(sep, -6, 12, 12);

			// Pill from x 0 to 42 and 12 high: a bar with 12-pixel round caps at both ends.
			Area blobArea = new Area(blob);
			blobArea.add(new Area(leftCap));
			blobArea.add(new Area(rightCap));

			// Move the blob out to the circle radius
			blobArea.transform(translate);

			// Scale the blob down
			blobArea.transform(scale);

			// Now rotate the whole blob to the correct angle about the centre of the circle
			blobArea.transform(AffineTransform.getRotateInstance(-i * rotateStep, 0.0, 0.0));

			// Record this blob
			blobs[i] = blobArea;
		}

		return blobs;
	}

	@Override
	public boolean isRepeating() {
		return false;
	}

}
