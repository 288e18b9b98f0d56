package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A yes/no value of a form, with a text that comments on it; listeners hear of every change of
 * "selected".
 */
public class Flag {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private boolean selected;
	private String text;
	private boolean required;
	private PositionSource positionSource;

	public boolean isSelected() {
		return selected;
	}

	public boolean isChecked() {
		return isSelected();
	}

	public void setSelected(boolean value) {
		boolean old = selected;
		selected = value;
		support.firePropertyChange("selected", old, value);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** Selected when the value reads "true". */
	public void setValue(Object value) {
		setSelected(Boolean.parseBoolean(String.valueOf(value)));
	}

	/** Whether the value must be given (such as an attachment the declaration asks for). */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/** Back to not selected. */
	public void clear() {
		setSelected(false);
	}

	/** Where the position of the form the value stands for is asked (FormSyncListener). */
	public void setPositionSource(PositionSource positionSource) {
		this.positionSource = positionSource;
	}

	/** The position of the form the value stands for, -1 for none. */
	public int getPosition() {
		return positionSource == null ? -1 : positionSource.getPosition();
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return support.getPropertyChangeListeners();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
