/*
 * Handles mouse wheel input on a preview component. With Ctrl held, it queues a zoom on the event
 * thread. Otherwise it scrolls the given scroll bar, or turns pages when that bar is hidden or not
 * a Component. It registers itself on construction, and detach removes it.
 */
package unnamed;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

class PreviewMouseWheelHandler implements MouseWheelListener {

	private Component target;
	private Adjustable scrollBar;
	final PrintPreviewDialog preview;

	/**
	 * Wheel notches are summed until the queued zoom task applies and clears them.
	 */
	int pendingRotation;
	boolean scheduled;

	public PreviewMouseWheelHandler(PrintPreviewDialog preview, Component target, Adjustable scrollBar) {
		this.preview = preview;
		pendingRotation = 0;
		scheduled = false;

		this.target = target;
		this.scrollBar = scrollBar;
		this.target.addMouseWheelListener(this);
	}

	public void detach() {
		if (target != null) {
			target.removeMouseWheelListener(this);
			target = null;
		}
		scrollBar = null;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent evt) {
		if (evt.isControlDown()) {
			// note that WHEEL_BLOCK_SCROLL is not supported
			int rotation = evt.getWheelRotation();
			if (rotation != 0) {
				pendingRotation += rotation;

				if (scheduled) {
					return;
				}

				// if ctrl is pressed, zoom in or out, rather than scroll
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {

						scheduled = true;

						// Upward rotation zooms in: a total of -1 gives +0.2, and a total of 2
						// gives -0.4.
						preview.viewer.changeZoom(-pendingRotation * 0.2d);

						pendingRotation = 0;
						scheduled = false;
					}
				});
			}
		}
		else if (evt.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
			if (scrollBar instanceof Component && ((Component) scrollBar).isVisible()) {
				// For example, 3 units with a unit increment of 16 move the bar by 48.
				int amount = evt.getUnitsToScroll() * scrollBar.getUnitIncrement();
				scrollBar.setValue(scrollBar.getValue() + amount);
			}
			else {
				// Only the sign matters, one page per event; zero units do nothing.
				if (evt.getUnitsToScroll() > 0) {
					preview.viewer.movePage(+1);
					preview.updateControls();
				}
				if (evt.getUnitsToScroll() < 0) {
					preview.viewer.movePage(-1);
					preview.updateControls();
				}
			}
		}
	}
}
