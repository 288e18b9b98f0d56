package unnamed;

/**
 * An input control for text; its field is a FormTextField.
 */
public interface TextFieldValue extends FieldValue {

	/** The most characters the text takes; 0 for no limit. */
	default int getMaxLength() {
		return 0;
	}

	/** How typed text is taken: 0 as typed. */
	default int getInputMode() {
		return 0;
	}

	default int getHorizontalAlignment() {
		return javax.swing.SwingConstants.LEADING;
	}
}
