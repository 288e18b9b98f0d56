package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

/**
 * A date value of a form, possibly empty; listeners hear of every change of "date". (The date
 * value of the result markup is DspDateValue.)
 */
public class DateValue implements Component2 {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Date date;

	@Override
	public Date getDate() {
		return date;
	}

	public void setDate(Date newDate) {
		Date old = date;
		date = newDate;
		support.firePropertyChange("date", old, newDate);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Object getValue() {
		return date;
	}

	@Override
	public void setValue(Object value) {
		setDate((Date) value);
	}

	@Override
	public boolean isEmpty() {
		return date == null;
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
