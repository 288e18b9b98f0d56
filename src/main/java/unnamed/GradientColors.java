/*
 * Holds a gradient's colors and one stop per color, from fillStops; a null or empty color list
 * leaves both arrays null.
 */
package unnamed;

import java.awt.Color;

/**
 * Holds the colors and stops of a gradient
 */
public final class GradientColors {

    protected Color[] colors;

    protected float[] stops;


    /**
     * The varargs array is kept as passed, not copied.
     */
    protected GradientColors(Color... colors) {
        if (null != colors && colors.length > 0) {
            this.colors = colors;
            computeStops();
        } else {
        	this.colors = null;
        	stops = null;
        }
    }


    private void computeStops() {
        stops = new float[colors.length];
        GradientLayerUi.fillStops(stops);
    }
}
