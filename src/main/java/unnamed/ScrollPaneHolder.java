package unnamed;

/**
 * Container that holds a SmoothScrollPane
 */
public interface ScrollPaneHolder
{
	/**
	 * Get scroll pane
	 * 
	 * @return SmoothScrollPane inside container or null, if not found
	 */
	public SmoothScrollPane getScrollPane();
}
