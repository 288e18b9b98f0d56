package unnamed;

import javax.swing.JLabel;

/**
 * The place of a QR code field on a form page; it shows the code's content once the program sets it.
 */
public class QrControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public QrControl(FieldDefinition definition, QrField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
