package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * The arrow button of a scroll bar without arrows: it takes no room.
 */
class ScrollArrowButton extends JButton {

	private static final Dimension NO_SIZE = new Dimension(0, 0);

	ScrollArrowButton() {
		setFocusable(false);
		setBorder(null);
	}

	@Override
	public Dimension getPreferredSize() {
		return NO_SIZE;
	}

	@Override
	public Dimension getMinimumSize() {
		return NO_SIZE;
	}

	@Override
	public Dimension getMaximumSize() {
		return NO_SIZE;
	}
}
