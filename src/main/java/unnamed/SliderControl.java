package unnamed;

import javax.swing.JSlider;

/**
 * The slider of a slider field on a form page: the user chooses a number within the field's range.
 */
public class SliderControl extends JSlider {
	private static final long serialVersionUID = 1L;

	public SliderControl(FieldDefinition definition, SliderField field) {
		super(field.getMinimum(), field.getMaximum());
		setName(field.getName());
		if (definition != null) {
			setToolTipText(definition.getLabel());
		}
	}
}
