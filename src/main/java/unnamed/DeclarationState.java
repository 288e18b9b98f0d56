package unnamed;

/**
 * A yes/no value of the declaration (a button or a marked image): flagged when it holds "true".
 */
public class DeclarationState extends ComboBoxField {

	public DeclarationState(String name) {
		super(name);
	}

	public boolean isFlagged() {
		return Boolean.parseBoolean(getText());
	}

	public void setFlagged(boolean flagged) {
		setValue(String.valueOf(flagged));
	}
}
