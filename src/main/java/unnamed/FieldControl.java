package unnamed;

import com.beltavia.app.tool.ActivatableField;

/**
 * An input control of a form page bound to the value of its field: the value is kept under the
 * field's name, and the control has no index within a repeated group.
 */
public interface FieldControl extends ValueBinding, FieldValue, ActivatableField {

	/** The form's value the control shows is kept under the field's name. */
	@Override
	default String getKey() {
		return getField().getName();
	}

	@Override
	default int getIndex() {
		return -1;
	}
}
