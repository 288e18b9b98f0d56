package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A value element of a form (text, number, date, container...) as seen by the validation rules:
 * it has a name and a value, may be empty, and tells listeners of its changes.
 */
public interface Component2 {

	String getName();

	Object getValue();

	boolean isEmpty();

	void addChangeListener(PropertyChangeListener listener);

	void removeChangeListener(PropertyChangeListener listener);
}
