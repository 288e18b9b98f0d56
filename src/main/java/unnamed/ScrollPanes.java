package unnamed;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Builds scroll panes without borders.
 */
public class ScrollPanes
{
	private static final Logger	logger	= Logger.getLogger(ScrollPanes.class.getName());

	/**
	 * Wrap component in a JScrollPane
	 * 
	 * @param component Scrolled component
	 * @return Initialized scroll pane
	 */
	public static JScrollPane wrapInScrollPane(Component component)
	{
		JScrollPane scrollPane = new JScrollPane(component);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		return scrollPane;
	}

	/**
	 * Wrap component in a ScrollContainer
	 * 
	 * @param component Scrolled component
	 * @return Scroll container with SmoothScrollPane inside
	 */
	public static ScrollContainer createScrollContainer(JComponent component)
	{
		// No corners and no corner component.
		return createConfiguredScrollContainer(component, false, null);
	}

	/**
	 * Wrap component in a ScrollContainer
	 * 
	 * @param component Scrolled component
	 * @param cornerEnabled True to enable scroll pane corners
	 * @param cornerComponent Optional corner component
	 * @return Scroll container with SmoothScrollPane inside
	 */
	public static ScrollContainer createConfiguredScrollContainer(
			JComponent component,
			boolean cornerEnabled,
			Component cornerComponent)
	{
		SmoothScrollPane scrollPane = new SmoothScrollPane(component);
		// Both bars move 50 px per unit scroll.
		scrollPane.setSmoothScrolling(true);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
		scrollPane.getVerticalScrollBar().setUnitIncrement(50);
		scrollPane.setCornerEnabled(cornerEnabled);
		// Both are non-opaque, so the parent's background shows through.
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);

		// The component is placed only when corners are enabled. A null component or disabled
		// corners leave the upper right corner unset.
		if (cornerEnabled && cornerComponent != null)
		{
			scrollPane.setScrollCorner(JScrollPane.UPPER_RIGHT_CORNER, cornerComponent);
		}

		return new ScrollContainer(scrollPane);
	}
}
