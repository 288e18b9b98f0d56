package unnamed;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * One drawing step of a page's vector content, in drawing order. The type tells what it is: 1 a
 * path, 2 a text, 3 a reference to an image of the resources, 7 a step that draws nothing and 8 a
 * reset of the clip.
 */
public class ContentElement implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int type;

	/** What the element covered when it was last drawn; null before. */
	private Rectangle2D bounds;

	public ContentElement(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public Rectangle2D getBounds()
	{
		return bounds;
	}

	public void setBounds(Rectangle2D bounds)
	{
		this.bounds = bounds;
	}
}
