package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import com.beltavia.app.tool.ColorUtil;

/**
 * Painter that draws two horizontal lines on top of things such as toolbars.
 */
public class TopDividerPainter
{
	private static final Logger	logger	= Logger.getLogger(TopDividerPainter.class.getName());

	private Color				topLineColor;

	private Color				bottomLineColor;

	/**
	 * Create new painter with the current theme colors.
	 */
	public TopDividerPainter()
	{
		// Colours are read only here and in updateColors, so call updateColors after a theme
		// change.
		updateColors();
	}

	/**
	 * Paint the top two lines for a component
	 * 
	 * @param g Graphics
	 * @param width Width of line
	 */
	public void paintTopLines(Graphics g, int width)
	{
		Graphics lineGraphics = g.create();
		lineGraphics.setColor(topLineColor);
		// Two 1 px lines at y 0 and y 1, from x 0 to width-1, so each covers exactly width pixels.
		lineGraphics.drawLine(0, 0, width - 1, 0);
		lineGraphics.setColor(bottomLineColor);
		lineGraphics.drawLine(0, 1, width - 1, 1);
		lineGraphics.dispose();
	}

	/**
	 * Update the painter with the current theme colors.
	 */
	public void updateColors()
	{
		Color dividerColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.DOCUMENT,
				ColorRole.BACKGROUND);
		// Both lines shade the document background, the first by 0.4 and the second by 0.1.
		this.topLineColor = ColorUtil.shade(dividerColor, 0.4);
		this.bottomLineColor = ColorUtil.shade(dividerColor, 0.1);
	}
}
