package unnamed;

/**
 * A glyph of a Type 3 font: it is painted as an image stretched over the device bounds of its
 * outline.
 */
public class Type3Glyph extends Glyph {
	private static final long serialVersionUID = 1L;

	private final ImageElement image;

	public Type3Glyph(PathShape outline, float width, ImageElement image)
	{
		super(outline, width);
		this.image = image;
	}

	public ImageElement getImage()
	{
		return image;
	}
}
