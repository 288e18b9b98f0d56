package unnamed;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * An image of the document resources: 3 bytes (red, green, blue) per pixel, row by row. A mask
 * draws its mask colour where the first byte of a pixel is 0 and nothing elsewhere. The transform
 * places the unit square of the image on the page.
 */
public class ImageElement implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int width;
	private final int height;
	private final byte[] data;
	private final AffineTransform transform;
	private final boolean mask;
	private final Color maskColor;

	public ImageElement(int width, int height, byte[] data, AffineTransform transform, boolean mask, Color maskColor)
	{
		this.width = width;
		this.height = height;
		this.data = data;
		this.transform = transform;
		this.mask = mask;
		this.maskColor = maskColor;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public byte[] getData()
	{
		return data;
	}

	public AffineTransform getTransform()
	{
		return transform;
	}

	public boolean isMask()
	{
		return mask;
	}

	public Color getMaskColor()
	{
		return maskColor;
	}
}
