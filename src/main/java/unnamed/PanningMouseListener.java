/*
 * Lets the user drag the print preview to scroll it. The constructor registers the listener on the
 * preview. A press records the start point and shows the move cursor, and each drag moves the
 * enclosing viewport by the distance dragged. A release restores the default cursor.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.event.MouseInputAdapter;

@SuppressWarnings("serial")
class PanningMouseListener extends MouseInputAdapter {

	private int dragStartX;

	private int dragStartY;

	private PrintPreviewPanel preview;

	public PanningMouseListener(PrintPreviewPanel preview) {
		this.preview = preview;
		this.preview.addMouseMotionListener(this);
		this.preview.addMouseListener(this);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The viewport is three parents above the preview. The scroll limits come from the width
		// and height of the preview's grandparent minus the viewport's size. For example, a view
		// at x=100 with a press at 50 and a drag to 80 gives x=70. When a limit is hit, the
		// position is clamped and the start point is reset to the mouse, so dragging back moves
		// the view at once instead of first making up the overshoot.
		JViewport viewport = (JViewport) preview.getParent().getParent().getParent();

		Point viewPos = viewport.getViewPosition();
		int x = viewPos.x - (e.getX() - dragStartX);
		int maxX = preview.getParent().getParent().getWidth() - viewport.getWidth();
		int y = viewPos.y - (e.getY() - dragStartY);
		int maxY = preview.getParent().getParent().getHeight() - viewport.getHeight();

		if (x < 0) {
			x = 0;
			dragStartX = e.getX();
		}
		if (x > maxX) {
			x = maxX;
			dragStartX = e.getX();
		}

		if (y < 0) {
			y = 0;
			dragStartY = e.getY();
		}
		if (y > maxY) {
			y = maxY;
			dragStartY = e.getY();
		}

		viewport.setViewPosition(new Point(x, y));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		preview.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		dragStartX = e.getX();
		dragStartY = e.getY();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		preview.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

}
