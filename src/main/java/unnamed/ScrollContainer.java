package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Container with a single SmoothScrollPane
 */
public class ScrollContainer
		extends BaseContainerPanel
		implements ScrollPaneHolder
{

	/**
	 * Create scroll container
	 * 
	 * @param scrollPane Content
	 */
	public ScrollContainer(SmoothScrollPane scrollPane)
	{
		super(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Get scroll pane
	 * 
	 * @return SmoothScrollPane inside container or null, if not found
	 * 
	 * @see ScrollPaneHolder#getScrollPane()
	 */
	@Override
	public SmoothScrollPane getScrollPane()
	{
		// Relies on the scroll pane being child 0, as added in the constructor. Returns null if
		// the container is empty or child 0 is another type.
		if (getComponentCount() > 0)
		{
			Component scrollComponent = getComponent(0);
			if (scrollComponent instanceof SmoothScrollPane)
			{
				return (SmoothScrollPane) scrollComponent;
			}
		}
		return null;
	}
}
