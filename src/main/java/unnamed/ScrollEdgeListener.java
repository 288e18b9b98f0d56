package unnamed;

import java.awt.Adjustable;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import com.beltavia.app.tool.DisposableAction;

/**
 * Asks the callback for more data when the user keeps turning the wheel at the top or bottom edge.
 * Each settled adjustment must be followed by 750 ms before a load.
 */
public class ScrollEdgeListener implements DisposableAction, AdjustmentListener,
		MouseWheelListener
{
	private static final Logger	logger	= Logger.getLogger(ScrollEdgeListener.class.getName());

	private ScrollEdgeCallback	callback;

	private JScrollBar			verticalBar;

	/**
	 * Scroll pane view
	 */
	JComponent					view;

	/**
	 * True if vertical scroll bar is at top
	 */
	boolean						atTop;

	/**
	 * True if vertical scroll bar is at bottom
	 */
	boolean						atBottom;

	/**
	 * Timestamp of last scroll bar adjustment
	 */
	private long				lastEdgeTime;

	/**
	 * Register a listener that will load more data if necessary.
	 * 
	 * @param callback The callback that should be called when top-or bottom edge is reached
	 * @param scrollPane The scroll pane
	 */
	public ScrollEdgeListener(ScrollEdgeCallback callback, ScrollPaneHost scrollPane)
	{
		this.callback = callback;
		verticalBar = scrollPane.getVerticalScrollBar();
		verticalBar.addAdjustmentListener(this);
		// The viewport view must be a JComponent, or this cast fails.
		view = (JComponent) scrollPane.getViewport().getView();
		view.addMouseWheelListener(this);
	}

	/**
	 * Reset internal state
	 */
	public void reset()
	{
		// Zeroing the time means no load can happen until the next settled adjustment.
		atTop = false;
		atBottom = false;
		lastEdgeTime = 0L;
	}

	/**
	 * Release resources
	 */

	@Override
	public void dispose()
	{
		if (verticalBar != null)
		{
			verticalBar.removeAdjustmentListener(this);
			verticalBar = null;
		}
		if (view != null)
		{
			view.removeMouseWheelListener(this);
			view = null;
		}
		callback = null;
	}

	/**
	 * @see java.awt.event.AdjustmentListener#adjustmentValueChanged(java.awt.event.AdjustmentEvent)
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		Adjustable adjustable = e.getAdjustable();

		// Thumb drags in progress are ignored; the edge flags change only once the value settles.
		if (!e.getValueIsAdjusting())
		{

			// check if scroll bar is on bottom
			atBottom = adjustable.getValue() + adjustable.getVisibleAmount() >= adjustable
					.getMaximum();

			// check if scroll bar is on top
			atTop = adjustable.getValue() <= adjustable.getMinimum();
			// Every settled adjustment restarts the delay, not only those that reach an edge.
			lastEdgeTime = System.currentTimeMillis();
		}
	}

	/**
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent event)
	{
		if (atBottom || atTop)
		{
			// Allow small delay when user reached edge
			long delay = (lastEdgeTime != 0L) ? System.currentTimeMillis() - lastEdgeTime : 0L;
			// The delay is 0 while lastEdgeTime is 0, which blocks loading. For example, with the
			// edge reached at 1000 ms, a wheel event at 1500 is ignored and one at 1800 loads.
			if (delay >= 750L)
			{
				// Another load needs a fresh adjustment event first.
				lastEdgeTime = 0L;
				// moved down, to the bottom?
				int rotation = event.getWheelRotation();
				if ((rotation > 0) && (atBottom))
				{
					atBottom = false;
					event.consume(); // stop scrolling
					// The jump is queued with invokeLater, so it runs after events already
					// pending.
					if (callback.loadMoreBelow())
					{
						// scroll to the top of the view once new data has been loaded
						SwingUtilities.invokeLater(new Runnable()
						{

							@Override
							public void run()
							{
								view.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
								// Clears the flag again in case the jump's own adjustment event
								// set it.
								atBottom = false;
							}
						});
					}
				}
				// moved up, to the top?
				else if (rotation < 0 && atTop)
				{
					atTop = false;
					event.consume(); // stop scrolling

					if (callback.loadMoreAbove())
					{
						// scroll to the bottom of the view once new data has been loaded
						SwingUtilities.invokeLater(new Runnable()
						{

							@Override
							public void run()
							{
								// Uses the view's full height as y to reach its bottom.
								view.scrollRectToVisible(new Rectangle(0, view.getBounds().height, 10,
										10));
								atTop = false;
							}
						});
					}
				}
			}
		}
	}
}
