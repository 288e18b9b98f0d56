/*
 * Replaces all button painting with a single rounded focus outline, because paint draws only the
 * ring. The ring appears only while the button has focus and isFocusBorderEnabled returns true.
 * Its color is read from the button's current scheme on each paint, so a scheme change shows on
 * the next repaint.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

class RoundedFocusButtonUI
	extends BasicButtonUI
{
	final AbstractThemedButton	button;

	RoundedFocusButtonUI(final AbstractThemedButton button) {
		this.button = button;
	}

	/*
	 * Draws focus and border as a single rounded border.
	 */
	@Override
	public void paint(final Graphics g, final JComponent c) {
		paintFocusRing(g, c);
	}

	/**
	 * Paints a rounded focus ring.
	 * @param g
	 * @param c
	 */
	public void paintFocusRing(final Graphics g, final JComponent c) {

		final int focusWidth = 4;
		final int focusHeight = 4;

		// Init zeichnen
		final int w = c.getWidth();
		final int h = c.getHeight();
		final Graphics2D g2D = (Graphics2D) g.create();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		final ButtonColorScheme cs = button.getColorScheme();

		g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		// Fokusierten Rahmen zeichnen
		if (button.hasFocus() && button.isFocusBorderEnabled()) {
			g2D.setColor(cs.getFocusedBorderColor());
			// The w-1 and h-1 keep the 1px stroke inside the bounds; an 80x30 button gets a 79x29
			// outline with 4px corner arcs.
			g2D.drawRoundRect(0, 0, w - 1, h - 1, focusWidth, focusHeight);
		}

		g2D.dispose();
	}
}
