package unnamed;

import java.io.Serializable;

/**
 * The outline of one character of a font, in font units, and its advance width.
 */
public class Glyph implements Serializable {
	private static final long serialVersionUID = 1L;

	private final PathShape outline;
	private final float width;

	public Glyph(PathShape outline, float width)
	{
		this.outline = outline;
		this.width = width;
	}

	public PathShape getOutline()
	{
		return outline;
	}

	public float getWidth()
	{
		return width;
	}
}
