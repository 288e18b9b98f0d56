/*
 * Creates target images for alpha masks and RGB pixels; FormRenderer replaces null or TYPE_CUSTOM
 * results.
 */
package unnamed;

import java.awt.image.BufferedImage;

public interface ImageFactory {

	BufferedImage createAlphaImage(int width, int height);

	BufferedImage createRgbImage(int width, int height);
	
}
