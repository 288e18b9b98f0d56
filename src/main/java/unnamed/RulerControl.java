package unnamed;

import javax.swing.JSeparator;

/**
 * The line of a ruler field on a form page.
 */
public class RulerControl extends JSeparator {
	private static final long serialVersionUID = 1L;

	public RulerControl(RulerField field) {
		setName(field.getName());
	}
}
