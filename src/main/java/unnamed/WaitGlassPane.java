/*
 * Blocks a window's input while it is shown as its glass pane. It shows the wait cursor, and
 * mouse, motion and wheel events stop here because the component has listeners for them. Key
 * presses and typed keys are consumed once the pane takes the focus on becoming visible.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A transparent glass pane that shows the wait cursor and swallows mouse and key input while it
 * is visible.
 */
public class WaitGlassPane extends JComponent {

	public WaitGlassPane() {
		setOpaque(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		MouseAdapter swallow = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				e.consume();
			}
		};
		addMouseListener(swallow);
		addMouseMotionListener(swallow);
		addMouseWheelListener(swallow);
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				e.consume();
			}

			@Override
			public void keyTyped(KeyEvent e) {
				e.consume();
			}
		});
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The pane is focusable only while visible, so its key listener gets keys only while it is
		// shown. When hidden, it gives up the focus for the window's own components.
		if (visible) {
			setFocusable(true);
			requestFocusInWindow();
		} else {
			setFocusable(false);
		}
	}
}
