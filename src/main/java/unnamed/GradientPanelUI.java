package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * A custom PanelUI to fill a JPanel background with a gradient colour. Use with jpanel.setUi(new
 * GradientPanelUI().
 */
public class GradientPanelUI
		extends BasicPanelUI
{

	private static final Logger	logger	= Logger.getLogger(GradientPanelUI.class.getName());
	/*
	 * The gradient start colour
	 */
	private Color				topColor;

	/*
	 * The gradient end colour
	 */
	private Color				bottomColor;

	/**
	 * Setup the gradient colours.
	 * 
	 */
	public GradientPanelUI()
	{
		// The gradient background colours
		this.topColor = new Color(247, 247, 247);
		// The top is lighter than the bottom, so the panel darkens downward.
		this.bottomColor = new Color(232, 233, 236);
	}

	// ---------------------------------------------------------
	// 	M E T H O D S
	// ---------------------------------------------------------

	@Override
	public void paint(Graphics g, JComponent c)
	{
		Dimension d = c.getSize();
		// Paints on a copy so the paint setting does not leak into the caller's Graphics.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setPaint(createGradient(d, topColor, bottomColor));
		g2d.fillRect(0, 0, d.width, d.height);
		g2d.dispose();
	}

	/**
	 * Create a gradient from the source colour to the destination colour.
	 * 
	 * @param d The gradient dimension
	 * @param source The gradient start colour
	 * @param destination The gradient end colour
	 * 
	 * @return The gradient paint
	 */
	protected GradientPaint createGradient(Dimension d, Color source, Color destination)
	{
		// Both points have x 0 and run from y 0 to the height, so the colour changes only by row.
		GradientPaint gp = new GradientPaint(
				(float) 0,
				(float) 0,
				source,
				(float) 0, (float) d.height,
				destination);
		return gp;
	}
}
