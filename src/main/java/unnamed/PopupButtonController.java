package unnamed;

import javax.swing.AbstractButton;

/**
 * Joins a button with its drop-down menu: the arrow beside the button opens the menu below the
 * button.
 */
public class PopupButtonController {
	private final AbstractButton button;
	private final ButtonPopupMenu popup;
	private DropDownArrow arrow;

	public PopupButtonController(AbstractButton button, ButtonPopupMenu popup) {
		this.button = button;
		this.popup = popup;
	}

	public AbstractButton getButton() {
		return button;
	}

	public void setArrow(DropDownArrow newArrow) {
		arrow = newArrow;
		// below the button, or below the arrow where the button is not on the screen
		arrow.addActionListener(e -> popup.showBelow(button.isShowing() ? button : arrow));
	}
}
