package unnamed;

import javax.swing.JPopupMenu;

/**
 * Popup menu that drops down below the button it belongs to.
 */
public class ButtonPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	/** Shows the menu under the given component, left-aligned with it. */
	public void showBelow(java.awt.Component owner) {
		show(owner, 0, owner.getHeight());
	}
}
