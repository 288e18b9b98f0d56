package unnamed;

import javax.swing.JComponent;

/**
 * Keeps the space of a spacer field on a form page free; it draws nothing.
 */
public class SpacerControl extends JComponent {
	private static final long serialVersionUID = 1L;

	public SpacerControl(SpacerField field) {
		setName(field.getName());
	}
}
