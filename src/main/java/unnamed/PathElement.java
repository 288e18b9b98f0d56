package unnamed;

/**
 * A path of the page content. A clip path is not painted; it narrows the clip of the elements
 * after it.
 */
public class PathElement extends ContentElement {
	private static final long serialVersionUID = 1L;

	private final PathShape shape;
	private final int windingRule;
	private final int styleId;
	private final boolean clip;

	/**
	 * @param windingRule a winding rule of {@link java.awt.geom.Path2D}
	 * @param styleId the index of the paint style in the document resources
	 */
	public PathElement(PathShape shape, int windingRule, int styleId, boolean clip)
	{
		super(1);
		this.shape = shape;
		this.windingRule = windingRule;
		this.styleId = styleId;
		this.clip = clip;
	}

	public PathShape getShape()
	{
		return shape;
	}

	public int getWindingRule()
	{
		return windingRule;
	}

	public int getStyleId()
	{
		return styleId;
	}

	public boolean isClip()
	{
		return clip;
	}
}
