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

	// ---- as the test data generator fills the values

	default boolean isHidden() {
		return !isVisible();
	}

	default boolean isEditable() {
		return !isReadOnly();
	}

	/** Whether generated values may go in: not into a value the program works out. */
	default boolean isRandomizable() {
		return !isCalculated();
	}

	/** Whether the program works the value out (it is not typed). */
	default boolean isCalculated() {
		return false;
	}

	/** Whether the value takes part in the declaration (is shown). */
	default boolean isActive() {
		return isVisible();
	}

	/** Whether a document can be attached to the value: it names an attachment theme. */
	default boolean isAttachable() {
		return getAttachmentTheme() != null;
	}

	default String getAttachmentTheme() {
		return null;
	}

	default String getAttachmentTopic() {
		return null;
	}

	default String getAttachmentSubTopic() {
		return null;
	}

	default String getAttachmentFormName() {
		return null;
	}

	// ---- as a row of a securities table is bound to its position (ValueBinder)

	/** The value as a number, 0 when it is empty or no number. */
	default double asDouble() {
		return getValue() instanceof Number ? ((Number) getValue()).doubleValue() : 0;
	}

	default int asInt() {
		return (int) asDouble();
	}

	/** Whether the value keeps its original one when it is changed; the others have no changed state. */
	default boolean isChangeTracked() {
		return false;
	}

	default boolean isChanged() {
		return false;
	}

	/** The value as it was before the change. */
	default Component2 getOriginal() {
		return this;
	}

	default void revertChange() {
	}

	default void markChanged() {
	}

	/** Forgets the changed state of the value once it is filled. */
	default void reset() {
	}
}
