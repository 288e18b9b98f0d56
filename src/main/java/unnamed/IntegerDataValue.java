package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A whole number worked out by the program (not typed by the user); listeners hear each change.
 */
public class IntegerDataValue implements IntegerElement {

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Integer value;

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Object getValue() {
		return value;
	}

	public void setValue(int value) {
		Integer old = this.value;
		this.value = value;
		support.firePropertyChange("value", old, this.value);
	}

	/** A number or its text; anything else leaves the value empty. */
	@Override
	public void setValue(Object value) {
		if (value instanceof Number) {
			setValue(((Number) value).intValue());
		} else if (value != null && String.valueOf(value).trim().matches("-?\\d+")) {
			setValue(Integer.parseInt(String.valueOf(value).trim()));
		} else {
			Integer old = this.value;
			this.value = null;
			support.firePropertyChange("value", old, null);
		}
	}

	@Override
	public boolean isEmpty() {
		return value == null;
	}

	@Override
	public void addChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	@Override
	public void removeChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
