package com.beltavia.app.tool;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class is used to convert the component icons to a tinted image
 * representation.
 */
public class IconImageUtil {

    private static final Logger logger = Logger
            .getLogger(IconImageUtil.class.getName());

    /**
     * Converts an icon to a buffered image. Prepares the image to be converted
     * to a tinted and transparent icon again.
     * 
     * @return Buffered image with transparent background.
     */
    public static BufferedImage toBufferedImage(Icon icon) {
        // Create a new buffered image with the size of the icon
        int w = icon.getIconWidth();
        // A zero width or height makes the BufferedImage constructor throw
        // IllegalArgumentException.
        int h = icon.getIconHeight();
        BufferedImage bimage = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphics = bimage.createGraphics();
        // Fill graphics with a black transparent background
        graphics.setComposite(AlphaComposite.Clear);
        // With the Clear composite the colour has no effect; every pixel becomes fully
        // transparent.
        graphics.setColor(Color.BLACK);
        graphics.fillRect(0, 0, w, h);

        // Turn composite back to source over to draw the actual icon
        graphics.setComposite(AlphaComposite.SrcOver);
        // The icon is painted without a component.
        icon.paintIcon(null, graphics, 0, 0);
        graphics.dispose();
        return bimage;
    }

    /**
     * Creates a tinted image for the selected icon.
     * 
     * @return The tinted image.
     */
    public static ImageIcon createTintedIcon(Icon icon, Color tint, float alpha) {
        // The icon is first flattened onto a transparent ARGB image so the tint can follow its
        // alpha.
        BufferedImage target = tintImage(toBufferedImage(icon), tint, alpha);
        return new ImageIcon(target);
    }

    /**
     * Creates a buffered image that is tinted with the given color.
     * 
     * @return The tinted image.
     */
    public static BufferedImage tintImage(BufferedImage source, Color tint,
            float alpha) {
        // Get source buffered image size
        int w = source.getWidth();
        int h = source.getHeight();
        // Create a new buffered image with the size of the source image
        // default type ARGB 8bits/channel
        BufferedImage bimage = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = bimage.createGraphics();
        // Clear the background
        graphics.setComposite(AlphaComposite.Clear);
        // Clear ignores this colour as well; the background ends up fully transparent.
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, w, h);

        // Draw original source image
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.drawImage(source, 0, 0, null);
        // Apply tint with set alpha
        graphics.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_ATOP, alpha));
        // SRC_ATOP tints only where the drawn image already has coverage, so the transparent
        // background stays transparent. Alpha must be in 0..1, otherwise getInstance throws
        // IllegalArgumentException. At 0 the icon is unchanged; at 1 every covered pixel takes the
        // tint colour and keeps its shape.
        graphics.setColor(tint);
        graphics.fillRect(0, 0, w, h);
        graphics.dispose();
        return bimage;
    }
}
