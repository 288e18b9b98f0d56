/*
 * Paints a half-transparent diagonal gradient over the layer's view after the view itself is
 * painted. The colors come from getGradient, which subclasses may override per frame. The built
 * Paint is cached until resetPaint clears it. A subclass can therefore change colors in prepare,
 * call resetPaint there, and have the new paint used in that same frame, since prepare runs just
 * before the cache check. Named gradients are looked up in a static map that starts empty.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.plaf.LayerUI;

/**
 * Common functionality for rendering a gradient on a Layer level.
 */
/* package */ abstract class GradientLayerUi extends LayerUI<JComponent> {

    /* ****************************************************************************************************************
     * Constants
     **/
    private final static Color graphite20       = ColorPalette.getInstance().getColor(ColorName.modGraphite, ColorShade.Minus20);
    private final static Color antracite60      = ColorPalette.getInstance().getColor(ColorName.modAntracite, ColorShade.Minus60);
    private final static Color red80            = ColorPalette.getInstance().getColor(ColorName.modRed, ColorShade.Minus80);
    private final static Color yellow50         = ColorPalette.getInstance().getColor(ColorName.riagYellow, ColorShade.Minus50);
    private final static Color green80           = ColorPalette.getInstance().getColor(ColorName.riagGreen, ColorShade.Minus80);
    private final static Color blue50           = ColorPalette.getInstance().getColor(ColorName.riagBlue, ColorShade.Minus50);
    private final static Color blueDark80   = ColorPalette.getInstance().getColor(ColorName.riagBlue, ColorShade.Minus80);
    private final static Color clear90          = ColorPalette.getInstance().getColor(ColorName.modClear, ColorShade.Minus90);

    /* ****************************************************************************************************************
     * Static Fields
     **/
    /**
     * Store pre-defined gradients here by name.
     */
    private static Map<String, GradientColors> gradients;

    static {
        // Filled once when the class loads, before any constructor can read the map.
        gradients = createGradientMap();
    }


    /* ****************************************************************************************************************
     * Fields
     **/
    /**
     * The gradient looked up by name at construction
     */
    private GradientColors gradient;
    // cache the Gradient as Paint object
    private Paint cachedPaint;


    /* ****************************************************************************************************************
     * Constructors
     **/

    public GradientLayerUi(String gradientName) {
        // Null when the name has no entry, and then paint draws no gradient unless a subclass's
        // getGradient supplies one.
        this.gradient = gradients.get(gradientName);
    }



    /* ****************************************************************************************************************
     * Commands
     **/
    protected void prepare() {
    	// Normally NOOP	
    }

    /**
     * The next paint rebuilds the LinearGradientPaint from the current getGradient result and
     * component size; without this, changed colors or a resized component keep the old paint.
     */
    protected final void resetPaint() {
    	cachedPaint = null;
    }


    /* ****************************************************************************************************************
     * Queries
     **/
    protected GradientColors getGradient() {
    	return gradient;
    }
    
    
    /* ****************************************************************************************************************
     * Override Standard Methods
     **/

    @Override
    public void paint(final Graphics g, final JComponent c) {
    	// The view is painted first so the gradient lands on top of it.
    	super.paint(g, c);
		// Read through the overridable query, so a subclass decides per paint call; null skips the
		// overlay entirely.
		final GradientColors gradient = getGradient();
		if (null != gradient) {
			int componentWidth = c.getWidth();
			int componentHeight = c.getHeight();

			// Paint the view.
			Graphics2D g2 = (Graphics2D) g.create();
			// At 0.5 alpha with SRC_OVER, the view shows through the gradient at half strength.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f));
			
			// Runs on every paint that has a gradient, before the cache check, so a resetPaint
			// made here takes effect at once.
			prepare();	// optional intermediate processing on subclasses
			if (null == cachedPaint) {
				// if not already computed, create a new instance of multi-stop gradient paint
				final Point2D start = new Point2D.Float(0, 0);
	            // The gradient runs from the top-left to the bottom-right corner; REFLECT mirrors
	            // it outside that span.
	            final Point2D end = new Point2D.Float(componentWidth, componentHeight);
	            cachedPaint = new LinearGradientPaint(start, end, gradient.stops, gradient.colors, MultipleGradientPaint.CycleMethod.REFLECT);
			}
			g2.setPaint(cachedPaint);
			// Covers the whole component, so every pixel gets the half-strength tint.
			g2.fillRect(0, 0, componentWidth, componentHeight);

			// The copy's composite and paint are discarded, leaving the caller's Graphics
			// unchanged.
			g2.dispose();
			g2 = null;
		}
    }




    /* ****************************************************************************************************************
     * Private and/or static Methods
     **/

    /**
     * Helper to help monitor code complexity
     * @return a Map to hold common color schemes
     */
    private static Map<String, GradientColors> createGradientMap() {
    	final int capacity = 26;
        return new HashMap<>(capacity);
    }
    
    /**
     * Sets the first stop to 0 and the last to 1, and each stop in between to its predecessor plus
     * 1 divided by the length. For 4 stops: 0, 0.25, 0.5, 1. For 3 stops: 0, 0.333, 1. A single
     * stop gets 0, because the first-index test wins.
     */
    static void fillStops(float[] steps) {
        for (int i = 0; i < steps.length; i++) {
            if (i == 0) {
            	// 1st
            	steps[i] = 0.0f;
            } else if (i == steps.length - 1) {
            	// last
            	steps[i] = 1.0f;
            } else {
                try {
	            	// equal
	            	steps[i] = steps[i-1] + 1.0f / steps.length;
                } catch (ArrayIndexOutOfBoundsException ignore) {
                	steps[i] = 0.1f * i;
                }
            }
        }
    }
}
