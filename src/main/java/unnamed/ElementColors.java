package unnamed;

import java.awt.Color;

/**
 * The colour a field's value is printed in: black, and dark grey for what the program makes
 * itself (form texts, codes, charts).
 */
final class ElementColors {

	private ElementColors() {
	}

	static Color get(FormField field) {
		return FormField.isComputed(FormField.typeOf(field.getType())) ? Color.DARK_GRAY : Color.BLACK;
	}
}
