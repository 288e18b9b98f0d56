package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Repaints a themed button when the mouse enters, leaves, presses or releases it, so that its
 * state colours and images show at once.
 */
public class ButtonMouseListener extends MouseAdapter {

	private final AbstractButton button;

	public ButtonMouseListener(AbstractButton button) {
		this.button = button;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		button.repaint();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		button.repaint();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		button.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		button.repaint();
	}
}
