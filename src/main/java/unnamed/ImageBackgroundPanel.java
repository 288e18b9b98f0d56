package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.beans.Beans;
import java.util.logging.Logger;

public class ImageBackgroundPanel extends BasePanel {
    private static final Logger LOGGER = Logger.getLogger(ImageBackgroundPanel.class.getName());

    private Image backgroundImage;
    private Insets backgroundInsets;

    /**
     * Sets background image.
     *
     * @param backgroundImage the background image
     */
    public void setBackgroundImage(Image backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Sets background insets.
     *
     * @param backgroundInsets the background insets
     */
    public void setBackgroundInsets(Insets backgroundInsets) {
        this.backgroundInsets = backgroundInsets;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (backgroundImage != null) {
            // With insets, ImagePainter paints the image. Without them, drawImage stretches it to
            // the panel size with no regard to aspect ratio.
            if (backgroundInsets != null) {
                ImagePainter.paintStretched(g, this, backgroundInsets, backgroundImage);
            } else {
                // The panel is the observer, so an image that is still loading triggers a repaint.
                g.drawImage(backgroundImage, 0, 0, getWidth(), getHeight(), this);
            }
        }


        // Only in a GUI builder: translucent 3 px stripes every 6 px. For example, a height of 12
        // gives stripes at y = 0 and y = 6.
        if (Beans.isDesignTime()) {
            Graphics2D g2 = (Graphics2D) g.create();
            int w = getWidth();
            int h = getHeight();
            g2.setColor(new Color(0, 0, 0, 20));
            for (int y = 0; y < h; y += 6) {
                g2.fillRect(0, y, w, 3);
            }
            g2.dispose();
        }
    }
}
