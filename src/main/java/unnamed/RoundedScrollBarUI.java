/*
 * Paints the scroll bars of a SmoothScrollPane. The arrow buttons come from ScrollArrowButton and
 * the track is left unpainted. The thumb is drawn as an antialiased rounded rectangle, in a colour
 * the scroll pane supplies for the current rollover state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

class RoundedScrollBarUI extends BasicScrollBarUI
{
	final SmoothScrollPane	scrollPane;

	RoundedScrollBarUI(SmoothScrollPane scrollPane)
	{
		this.scrollPane = scrollPane;
	}
	// ---------------------------------------------------------
	// 	M E T H O D S
	// ---------------------------------------------------------

	@Override
	protected JButton createDecreaseButton(int orientation)
	{
		return new ScrollArrowButton();
	}

	@Override
	protected JButton createIncreaseButton(int orientation)
	{
		return new ScrollArrowButton();
	}

	@Override
	protected Dimension getMinimumThumbSize()
	{
		return SmoothScrollPane.minThumbSize;
	}

	/**
	 * Left empty, so nothing is drawn behind the thumb.
	 */
	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
	{
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
	{
		final Color color = SmoothScrollPane.getThumbColor(scrollPane, isThumbRollover());

		final int orientation = this.scrollbar.getOrientation();
		// The thumb is 8 px thick across the bar and 8 px shorter along it, then inset by half of
		// that (4 px). For example, vertical bounds 0,20,16x100 become a thumb at 4,24 sized 8x92.
		// If the shortened length falls to 8 px or less, it is clamped to 8 and the lengthwise
		// inset is skipped.
		final int thumbOffset = 8;
		final int thumbSize = 8;
		int arc = 8;
		int x = thumbBounds.x;
		int y = thumbBounds.y;
		int width = orientation == JScrollBar.VERTICAL
				? thumbSize : thumbBounds.width - thumbOffset;
		width = Math.max(width, thumbSize);
		int height = orientation == JScrollBar.VERTICAL ? thumbBounds.height
				- thumbOffset : thumbSize;
		height = Math.max(height, thumbSize);

		if (orientation == JScrollBar.VERTICAL)
		{
			x += thumbOffset / 2;
			if (height > thumbSize)
			{
				y += thumbOffset / 2;
			}
		}
		else
		{
			y += thumbOffset / 2;
			if (width > thumbSize)
			{
				x += thumbOffset / 2;
			}
		}

		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.fillRoundRect(x, y, width, height, arc, arc);
		g2.dispose();
	}
}
