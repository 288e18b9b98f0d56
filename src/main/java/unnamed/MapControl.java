package unnamed;

import javax.swing.JLabel;

/**
 * The place of a map field on a form page; it shows the map once one is set as its icon.
 */
public class MapControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public MapControl(FieldDefinition definition, MapField field) {
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
