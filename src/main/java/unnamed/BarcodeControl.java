package unnamed;

import javax.swing.JLabel;

/**
 * The place of a barcode field on a form page; it shows the code's content once the program sets it.
 */
public class BarcodeControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public BarcodeControl(FieldDefinition definition, BarcodeField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
