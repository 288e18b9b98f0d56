package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A numeric value of a form, possibly empty; listeners hear of every change of "value". A value of a
 * form section's field (NumberField) is known by the field's handle.
 */
public class FormClearer extends FieldDefinition implements Component2 {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Double value;
	private double minValue = Double.NaN;
	private double maxValue = Double.NaN;
	private boolean optional;

	public FormClearer() {
	}

	protected FormClearer(FieldContext context, String id, String label) {
		super(context, id, label);
	}

	protected FormClearer(FieldDefinition handle) {
		super(handle);
	}

	/** The amount rounded to the rappen (two decimals, half up), e.g. 12.345 gives 12.35. */
	public static double toAmount(double value) {
		return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	public double getDoubleValue() {
		return value == null ? 0 : value.doubleValue();
	}

	public double getDouble() {
		return getDoubleValue();
	}

	public void setValue(double newValue) {
		Double old = value;
		value = Double.valueOf(newValue);
		support.firePropertyChange("value", old, value);
	}

	/** Sets the value; null makes it empty. */
	public void setValue(Double newValue) {
		if (newValue == null) {
			clear();
		} else {
			setValue(newValue.doubleValue());
		}
	}

	/** Whether the value may stay empty. */
	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Object getValue() {
		return value;
	}

	/** Sets a number; anything else (or null) makes the value empty. */
	@Override
	public void setValue(Object newValue) {
		setValue(newValue instanceof Number ? Double.valueOf(((Number) newValue).doubleValue()) : null);
	}

	@Override
	public boolean isEmpty() {
		return value == null;
	}

	/** Makes the value empty. */
	public void clear() {
		Double old = value;
		value = null;
		support.firePropertyChange("value", old, null);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/** Listeners hear when the value is connected to a calculation ("value_connected"). */
	public void addConnectionListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener("value_connected", listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	@Override
	public void addChangeListener(PropertyChangeListener listener) {
		addPropertyChangeListener(listener);
	}

	@Override
	public void removeChangeListener(PropertyChangeListener listener) {
		removePropertyChangeListener(listener);
	}

	/** The smallest value allowed, NaN when there is no bound. */
	public double getMinValue() {
		return minValue;
	}

	/** The largest value allowed, NaN when there is no bound. */
	public double getMaxValue() {
		return maxValue;
	}

	public void setRange(double minValue, double maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}
}
