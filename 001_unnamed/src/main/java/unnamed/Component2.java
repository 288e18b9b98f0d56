package unnamed;

import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Objects;

/**
 * A value element of a form (text, number, date, container...) as seen by the validation rules:
 * it has a name and a value, may be empty, and tells listeners of its changes.
 */
public interface Component2 {

	String getName();

	Object getValue();

	boolean isEmpty();

	void setValue(Object value);

	/** Sets the value when it differs; true when it changed. */
	default boolean applyValue(Object value) {
		if (Objects.equals(getValue(), value)) {
			return false;
		}
		setValue(value);
		return true;
	}

	/** The value as text, "" when there is none. */
	default String getText() {
		return getValue() == null ? "" : String.valueOf(getValue());
	}

	/** The value when it is a date, else null. */
	default Date getDate() {
		return getValue() instanceof Date ? (Date) getValue() : null;
	}

	default boolean hasContent() {
		return !isEmpty();
	}

	default boolean isEmptyValue() {
		return isEmpty();
	}

	default boolean isReadOnly() {
		return false;
	}

	/** Whether the value must be given; an optional field of the form is printed only then. */
	default boolean isRequired() {
		return false;
	}

	default boolean isVisible() {
		return true;
	}

	void addChangeListener(PropertyChangeListener listener);

	void removeChangeListener(PropertyChangeListener listener);
}
