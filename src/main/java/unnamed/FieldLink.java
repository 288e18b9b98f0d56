package unnamed;

/**
 * Keeps a field in step with the field it is linked to: the linked field takes the source's value
 * at once and again each time the source changes.
 */
public class FieldLink {

	public FieldLink(final ComboBoxField linked, final ComboBoxField source) {
		linked.setValue(source.getText());
		source.addChangeListener(event -> linked.setValue(source.getText()));
	}
}
