package unnamed;

/**
 * The drawn vector content of one form page, kept so that the page need not be rendered again.
 * It is stored under the guid of its page.
 */
public class RenderedPageBackground {
	private final GraphicsState graphicsState = new GraphicsState(0, 0);
	private final PathPainter painter = new PathPainter();

	private String guid;
	private String formName;
	private int pageIndex;

	public GraphicsState getGraphicsState()
	{
		return graphicsState;
	}

	public PathPainter getPainter()
	{
		return painter;
	}

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public void setFormName(String formName)
	{
		this.formName = formName;
	}

	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
}
