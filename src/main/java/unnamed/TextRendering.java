package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

/**
 * Text anti-aliasing for the themed buttons and labels.
 */
public final class TextRendering {

	private TextRendering() {
	}

	/**
	 * DEFAULT text follows the desktop's font settings; text over a drawn face (ON, PRIMARY) gets
	 * grey-scale anti-aliasing, since sub-pixel colour fringes show on coloured backgrounds.
	 * Fonts of 16 points and more also get fractional metrics.
	 */
	public static void applyHints(int fontSize, ButtonStyle style, Graphics g) {
		if (!(g instanceof Graphics2D)) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		Object desktopHints = Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints"); //$NON-NLS-1$
		if (style == ButtonStyle.DEFAULT && desktopHints instanceof Map) {
			g2.addRenderingHints((Map<?, ?>) desktopHints);
		}
		else {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		if (fontSize >= 16) {
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
	}
}
