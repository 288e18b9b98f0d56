/*
 * Paints a panel background as a horizontal, vertical or diagonal gradient, or as plain white.
 * paintComponent hands the whole area to paintBackground, which fills only the clip region but
 * places the gradient by the full component size, so partial repaints match the rest. Displays
 * with fewer than 24 bits per pixel always get white.
 */
package unnamed;

import com.jgoodies.swing.panels.GradientBackgroundPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.logging.Logger;

/**
 * This class represents a background gradient panel.
 * Depending on whether the display has at least 24 bits
 * per pixel, either a gradient or a plain white
 * background is employed. If a gradient is to be
 * used, vertical, horizontal and diagonal gradients are supported.
 */
public class GradientPanel extends GradientBackgroundPanel {
    private static final Logger logger = Logger.getLogger(GradientPanel.class.getName());

    private GradientStyle gradientStyle = GradientStyle.GRADIENT_VERTICAL;
    private Color startColor = Color.GRAY;
    private Color endColor   = Color.DARK_GRAY;

    public GradientPanel() {
        // With NO_GRADIENT the null colors are never read, since fillSolid always uses white.
        this(GradientStyle.NO_GRADIENT, null, null);
    }

    public GradientPanel(GradientStyle gradientStyle, Color colorEnd) {
        // Gradient styles need non-null colors; ensureMinBrightness reads the end color's
        // components.
        this(gradientStyle, Color.WHITE, colorEnd);
    }

    public GradientPanel(GradientStyle gradientStyle,
                 Color         colorStart,
                 Color        colorEnd) {

        super();
        this.gradientStyle = gradientStyle;
        this.startColor = colorStart;
        this.endColor = colorEnd;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The superclass painting is replaced, not extended.
        paintBackground(g, this, getWidth(), getHeight());
    }

    public void paintBackground(Graphics g, Component c, int width, int height) {
        var g2 = (Graphics2D)g;
        var clip = g2.getClipBounds();
        int x = 0; int y = 0; int w = 0; int h = 0;
        // Without a clip the full width and height are filled.
        if( clip != null ) {
            x = clip.x;
            y = clip.y;
            w = clip.width;
            h = clip.height;
        } else {
            x = 0;
            y = 0;
            w = width;
            h = height;
        }

        if(!supportsTrueColor(c)){
            fillSolid(g2, x, y, w, h);
        } else {
            switch (gradientStyle) {
                case GRADIENT_HORIZONTAL: paintHorizontalGradient(g2, x, y, w, h, width, height); break;
                case GRADIENT_DIAGONAL  : paintDiagonalGradient  (g2, x, y, w, h, width, height); break;
                case GRADIENT_VERTICAL  : paintVerticalGradient  (g2, x, y, w, h, width, height); break;
                case NO_GRADIENT        : fillSolid(g2, x, y, w, h); break;
            }
        }
    }

    private boolean supportsTrueColor(Component component){
        return component.getToolkit().getColorModel().getPixelSize() >= 24;
    }

    private void fillSolid(Graphics2D g2, int x, int y, int width, int height){
        g2.setColor(Color.white);
        g2.fillRect(x, y, width, height);
    }

    private void paintHorizontalGradient(final Graphics2D g2,
                                 final int        x,
                                 final int        y,
                                 final int        wClipRect,
                                 final int        hClipRect,
                                 final int width,
                                 final int height) {
        var end = ensureMinBrightness(endColor);
        // The gradient runs along y=height from x=width/3 to x=width: for width 300 the start
        // color fills x below 100 and blends into the end color by x=300.
        g2.setPaint(new GradientPaint(width/3, height, startColor, width, height, end));
        g2.fillRect(x, y, wClipRect, hClipRect);
    }

    private void paintVerticalGradient(final Graphics2D g2,
                               final int        x,
                               final int        y,
                               final int        wClipRect,
                               final int        hClipRect,
                               final int width,
                               final int height) {
        var end = ensureMinBrightness(endColor);
        // Both points share x=width, so the color changes only with y: for height 120 the start
        // color holds above y=20 and blends into the end color by y=120.
        g2.setPaint(new GradientPaint(width, height/6, startColor, width, height, end));
        g2.fillRect(x, y, wClipRect, hClipRect);
    }

    private void paintDiagonalGradient(final Graphics2D g2,
                               final int        x,
                               final int        y,
                               final int        wClipRect,
                               final int        hClipRect,
                               final int width,
                               final int height) {
        // For 400 by 200, minEdge is 160 and offset 48, so the gradient runs from (240,40) to
        // (448,248) and only the lower right corner nears the end color.
        var minEdge = (int)(Math.min(width,height)*0.8);
        var offset = (int)(minEdge*0.3);
        g2.setColor(startColor);
        g2.fillRect(x, y, wClipRect, hClipRect);
        var gpStart = new GradientPaint(width-minEdge, height-minEdge, startColor
                , width+offset, height+offset, endColor);
        g2.setPaint(gpStart);
        g2.fillRect(x, y, wClipRect, hClipRect);
    }

    private static Color ensureMinBrightness(final Color color) {
        final float MIN_BRIGHTNESS = 0.7f;
        var hsb = new float[3];
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
        var currentBrightness = hsb[2];
        // Brightness above 0.7 keeps the color; otherwise hue and saturation stay and brightness
        // is set to 0.7, so a color of brightness 0.3 becomes 0.7.
        if(currentBrightness > MIN_BRIGHTNESS)
            return color;
        else
            return Color.getHSBColor(hsb[0], hsb[1], Math.max(MIN_BRIGHTNESS, currentBrightness));
    }
}
