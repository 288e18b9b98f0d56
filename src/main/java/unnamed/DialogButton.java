package unnamed;

/**
 * A button of a dialog's button bar, drawn in the current theme.
 */
public class DialogButton extends ThemedButton {

	public DialogButton() {
		super();
	}
}
