package unnamed;

import java.awt.image.BufferedImage;

/**
 * Plain in-memory images, for rendering without a screen (printing, reports).
 */
public class DefaultImageFactory implements ImageFactory {

	@Override
	public BufferedImage createAlphaImage(int width, int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	@Override
	public BufferedImage createRgbImage(int width, int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}
}
