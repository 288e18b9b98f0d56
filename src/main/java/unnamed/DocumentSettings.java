package unnamed;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.List;

/**
 * The drawing of one page of a form file: its size in points, the transforms that take its content
 * to the page, and its content elements. The bounds are those of the drawn content, worked out
 * when the page is rendered.
 */
public class DocumentSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	private final float width;
	private final float height;
	private final AffineTransform transform;
	private final AffineTransform pageTransform;
	private final List<ContentElement> elements;
	private final boolean encoding;
	private Rectangle2D bounds;

	/**
	 * @param encoding whether the page's text comes with its own character encoding
	 */
	public DocumentSettings(float width, float height, AffineTransform transform, AffineTransform pageTransform,
			List<ContentElement> elements, boolean encoding)
	{
		this.width = width;
		this.height = height;
		this.transform = transform;
		this.pageTransform = pageTransform;
		this.elements = elements;
		this.encoding = encoding;
		this.bounds = new Rectangle2D.Float(0, 0, width, height);
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public int getElementCount()
	{
		return elements.size();
	}

	public ContentElement getElement(int index)
	{
		return elements.get(index);
	}

	/** A copy of the content transform, which the caller may change. */
	public AffineTransform getTransform()
	{
		return new AffineTransform(transform);
	}

	/** A copy of the transform from content space to the page, which the caller may change. */
	public AffineTransform getPageTransform()
	{
		return new AffineTransform(pageTransform);
	}

	public Rectangle2D getBounds()
	{
		return bounds;
	}

	public void setBounds(Rectangle2D bounds)
	{
		this.bounds = bounds;
	}

	public boolean hasEncoding()
	{
		return encoding;
	}
}
