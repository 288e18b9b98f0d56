/*
 * Paints a ButtonTextLabel's enabled text by stamping temporary JLabel copies onto a child
 * Graphics. An optional shadow copy in the shadow color goes first, one pixel lower, and then the
 * foreground copy is drawn on top. Both shift down one more pixel when offset text is set.
 * Disabled text falls back to the plain BasicLabelUI enabled painting, so it gets no shadow and no
 * offset.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

class ButtonTextLabelUI
	extends BasicLabelUI
{
	final ButtonTextLabel	textLabel;

	public ButtonTextLabelUI(final ButtonTextLabel textLabel) {
		this.textLabel = textLabel;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicLabelUI#paintEnabledText(javax.swing.JLabel, java.awt.Graphics, java.lang.String, int, int)
	 */
	@Override
	protected void paintEnabledText(
		final JLabel l,
		final Graphics g,
		final String s,
		final int textX,
		final int textY)
	{
		// Hints go on a copy so they don't leak into the caller's Graphics; it is disposed at the
		// end.
		final Graphics nG = g.create();

		TextRendering.applyHints(l.getFont().getSize(), ButtonStyle.ON, nG);

		// Paint shadow label
		if(textLabel.isShadowEnabled()) {
			final Color shadow = textLabel.getShadowColor();
			JLabel shadowLabel = textLabel.createShadowLabel(shadow);
			Rectangle bounds = shadowLabel.getBounds();
			bounds.x = 0;
			bounds.y = 1;
			// With offset text the shadow lands at y=2 instead of 1, and the foreground at y=1
			// instead of 0.
			if (textLabel.isOffsetText()) {
				bounds.y++;
			}
			SwingUtilities.paintComponent(nG, shadowLabel, textLabel, bounds);
			// Removes the renderer pane that SwingUtilities.paintComponent added to textLabel.
			textLabel.removeAll();
		}

		// Paint upper label
		JLabel foreLabel = textLabel.createShadowLabel(textLabel.getForeground());
		Rectangle bounds = foreLabel.getBounds();
		bounds.x = 0;
		bounds.y = 0;
		if (textLabel.isOffsetText()) {
			bounds.y++;
		}
		SwingUtilities.paintComponent(nG, foreLabel, textLabel, bounds);
		textLabel.removeAll();
		
		nG.dispose();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicLabelUI#paintDisabledText(javax.swing.JLabel, java.awt.Graphics, java.lang.String, int, int)
	 */
	@Override
	protected void paintDisabledText(
		final JLabel l,
		final Graphics g,
		final String s,
		final int textX,
		final int textY)
	{
		super.paintEnabledText(l, g, s, textX, textY);
	}
}
