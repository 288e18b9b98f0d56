package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The signature box of a form page: an empty place with the line to sign on.
 */
public class SignatureControl extends JComponent {
	private static final long serialVersionUID = 1L;

	public SignatureControl(SignatureField field) {
		setName(field.getName());
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
	}
}
