/*
 * Draws a wheel of twelve round-capped lines that turns 3 degrees per advance. It fades in up to
 * an alpha of 50, and after startFadeOut it fades back down to 0. Once alpha reaches 0, advance
 * returns true.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

final class LineSpinnerOverlay implements Overlay {
	private final static Color clearColor = new Color(255, 255, 255, 0);
	private final static Color lineColor = ColorPalette.getInstance().getColor(ColorName.modAntracite,
			ColorShade.Plus90);
	private int angle;
	private boolean fading;
	private int alpha;

	public LineSpinnerOverlay() {
	}

	@Override
	public void reset() {
		angle = 0;
		fading = false;
		alpha = 0;
	}

	@Override
	public void startFadeOut() {
		fading = true;
	}

	@Override
	public void paint(final JComponent comp, final Graphics2D g, int width, int height,
			final boolean squareSize) {
		// Releative size
		int w = width;
		int h = height;
		if (squareSize) {
			// The area is square, with each side at most 64 and at most an eighth of the shorter
			// dimension.
			w = Math.min(64, width / 8);
			h = Math.min(64, height / 8);
			if (w > h) {
				w = h;
			} else {
				h = w;
			}
		}

		// Clear background
		g.setPaint(clearColor);
		// The fill opacity is 0.5 * alpha / 50, but never below 0.05.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0.05f,
				0.5f * (alpha / 50f))));
		int cx = (width - w) / 2;
		int cy = (height - h) / 2;
		g.fillRect(cx, cy, w, h);
		g.setComposite(g.getComposite());

		// Draw spinner lines
		int lineLength = (Math.min(w, h) / 5);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setStroke(new BasicStroke(lineLength / 4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.setPaint(lineColor);

		int dx = w / 2;
		int dy = h / 2;

		// These rotations change the caller's Graphics2D transform and are not undone afterwards.
		g.rotate(Math.PI * (double) angle / 180.0, cx + dx, cy + dy);
		for (int i = 0; i < 12; ++i) {
			g.drawLine(cx + dx + lineLength, cy + dy, cx + dx + 2 * lineLength, cy + dy);
			g.rotate(-Math.PI / 6, cx + dx, cy + dy);
		}
	}

	@Override
	public int getFrameRate() {
		return 8;
	}

	@Override
	public boolean advance() {
		boolean ret = false;
		angle += 3;
		if (angle >= 360) {
			angle = 0;
		}
		if (fading) {
			// Starting at alpha 50, it takes 50 advances after startFadeOut before this returns
			// true.
			if (--alpha <= 0) {
				ret = true;
			}
		} else {
			if (alpha < 50) {
				++alpha;
			}
		}

		return ret;
	}

	@Override
	public boolean isRepeating() {
		return false;
	}
}
