package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A container element of a form (a group or table of values). Besides changes of its values it
 * reports changes of the element itself and changes that call for a new validation.
 */
public interface ElementSettings {

	void addElementChangeListener(PropertyChangeListener listener);

	void removeElementChangeListener(PropertyChangeListener listener);

	void addValidationListener(PropertyChangeListener listener);

	void removeValidationListener(PropertyChangeListener listener);
}
