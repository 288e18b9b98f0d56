package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

/**
 * A date value of a form, possibly empty; listeners hear of every change of "date". (The date
 * value of the result markup is DspDateValue.)
 */
public class DateValue {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Date date;

	public Date getDate() {
		return date;
	}

	public void setDate(Date newDate) {
		Date old = date;
		date = newDate;
		support.firePropertyChange("date", old, newDate);
	}

	public boolean isEmpty() {
		return date == null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
