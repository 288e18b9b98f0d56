package unnamed;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Makes the buttons of a button group field exclusive: selecting one clears the others. Once all
 * are added, each button's action command is its name, so the group's selection tells which
 * member is chosen.
 */
public class ButtonGroupControl extends ButtonGroup {
	private static final long serialVersionUID = 1L;

	/**
	 * @param name the group's name; the group is known through its members, which carry names of
	 *            their own
	 */
	public ButtonGroupControl(String name) {
	}

	/**
	 * Sets each member's action command to its name.
	 */
	public void finish() {
		for (Enumeration<AbstractButton> e = getElements(); e.hasMoreElements();) {
			AbstractButton button = e.nextElement();
			button.setActionCommand(button.getName());
		}
	}
}
