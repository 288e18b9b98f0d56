package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * A glass pane that veils the window and takes all mouse input while a long task holds it; no
 * wait cursor is put over it.
 */
public class BlockingGlassPane extends JComponent {

	private static final Color VEIL = new Color(255, 255, 255, 96);

	public BlockingGlassPane() {
		setOpaque(false);
		MouseAdapter swallow = new MouseAdapter() {
		};
		addMouseListener(swallow);
		addMouseMotionListener(swallow);
		addMouseWheelListener(swallow);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(VEIL);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
