package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.PropertyException;

/**
 * Static factory of IProperty - derived objects for all basic types
 * 
 * 
 */

public final class PropertyFactory {

	/**
	 * returns date format common for all properties
	 */
	static SimpleDateFormat getDateFormat() {
		// A new instance is made per call because SimpleDateFormat is not safe to share between
		// threads. Times are always written and parsed in GMT.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf;
	}

	/**
	 * basic abstract class for all implementations of IProperty
	 * 
	 */

	private abstract static class AbstractProperty implements IProperty {
		private String m_name = null;

		protected AbstractProperty(String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}

		/**
		 * The typed getters throw by default, and each subclass overrides only its own type. For
		 * example, getIntValue on a boolean property throws PropertyException.
		 */
		public boolean getBooleanValue() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not boolean (" + getValue() + ")");
		}

		public Boolean getBooleanObject() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not boolean (" + getValue() + ")");
		}

		public Date getDateValue() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not a Date (" + getValue() + ")");
		}

		public double getDoubleValue() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not a double value (" + getValue() + ")");
		}

		public Double getDoubleObject() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not a double value (" + getValue() + ")");
		}

		public int getIntValue() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not an integer value (" + getValue() + ")");
		}

		public Integer getIntObject() throws PropertyException {
			throw new PropertyException(m_name, "Property " + m_name
					+ " is not an integer value (" + getValue() + ")");
		}

		/**
		 * DateProperty overrides this to use the common date format. A null property yields null.
		 */
		public String getStringValue() {
			// all descendent should implement getBoxedValue to forward
			// getStringValue EXCEPT for Date values and NULL PROPERTIES
			return getBoxedValue() != null ? getBoxedValue().toString() : null;
		}

		public Object getValue() {
			return getBoxedValue();
		}

		/**
		 * Should return a boxed object representation of the internal value.
		 * E.g. a Boolean instance for boolean property or a new Integer for
		 * a integer property.
		 */
		protected abstract Object getBoxedValue();

		public String toString() {
			return getName() + " : " + getStringValue();
		}
	}

	/**
	 * implementation of IProperty interface for boolean values
	 * 
	 * 
	 */
	private static final class BooleanProperty extends AbstractProperty {
		private boolean m_Value = false;

		BooleanProperty(String name, boolean value) {
			super(name);
			m_Value = value;
		}

		@Override
		protected Object getBoxedValue() {
			return m_Value;
		}

		/**
		 * Type codes are 0 string, 1 integer, 2 double, 3 boolean, 4 date. They must match the
		 * codes given to NullProperty and to newProperty(String, int, String).
		 */
		public int getType() {
			return 3;
		}

		public boolean getBooleanValue() {
			return m_Value;
		}

		public Boolean getBooleanObject() throws PropertyException {
			return (Boolean) getBoxedValue();
		}
	}

	/**
	 * implementation of IProperty interface for int values
	 * 
	 * 
	 */
	private static final class IntegerProperty extends AbstractProperty {
		private int m_value = 0;

		IntegerProperty(String name, int value) {
			super(name);
			m_value = value;
		}

		@Override
		protected Object getBoxedValue() {
			return new Integer(m_value);
		}

		public int getType() {
			return 1;
		}

		public int getIntValue() {
			return m_value;
		}

		public Integer getIntObject() throws PropertyException {
			return (Integer) getBoxedValue();
		}
	}

	/**
	 * implementation of IProperty interface for double values
	 * 
	 * 
	 */
	private static final class DoubleProperty extends AbstractProperty {
		private double m_Value = 0;

		DoubleProperty(String name, double value) {
			super(name);
			m_Value = value;
		}

		@Override
		protected Object getBoxedValue() {
			return new Double(m_Value);
		}

		public int getType() {
			return 2;
		}

		public double getDoubleValue() {
			return m_Value;
		}

		public Double getDoubleObject() throws PropertyException {
			return (Double) getBoxedValue();
		}
	}

	/**
	 * implementation of IProperty interface for java.util.Date values
	 * 
	 * 
	 */
	private static final class DateProperty extends AbstractProperty {
		private Date m_Value = null;

		DateProperty(String name, Date value) {
			super(name);
			// Keeps the caller's Date object itself, which may be null. getType still returns 4,
			// and getStringValue returns null in that case.
			m_Value = value;
		}

		@Override
		protected Object getBoxedValue() {
			return m_Value;
		}

		public int getType() {
			return 4;
		}

		public Date getDateValue() {
			return m_Value;
		}

		@Override
		public String getStringValue() {
			return m_Value != null ? getDateFormat().format(m_Value) : null;
		}
	}

	/**
	 * implementation of IProperty interface for string values
	 * 
	 * 
	 */
	private static final class StringProperty extends AbstractProperty {
		private String m_Value = null;

		StringProperty(String name, String value) {
			super(name);
			m_Value = value;
		}

		@Override
		protected Object getBoxedValue() {
			return m_Value;
		}

		public int getType() {
			return 0;
		}
	}

	/**
	 * Stands for a typed property with no value. All typed getters throw, and getStringValue
	 * returns null.
	 */
	private static final class NullProperty extends AbstractProperty {
		int m_type;

		NullProperty(String name, int type) {
			super(name);
			m_type = type;
		}

		@Override
		protected Object getBoxedValue() {
			return null;
		}

		public int getType() {
			return m_type;
		}
	}

	private PropertyFactory() {
		// Throwing here keeps the factory from being instantiated, even through reflection.
		throw new AbstractMethodError(
				"Attempt to instantiate PropertyFactory class");
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, String value) {
		return new StringProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, int value) {
		return new IntegerProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, Integer value) {
		if (value == null) {
			// A null Integer gives a typed null property of type 1, not an exception. Calling
			// getIntValue on it then throws.
			return new NullProperty(propName, 1);
		}
		return newProperty(propName, value.intValue());
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, double value) {
		return new DoubleProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, Double value) {
		if (value == null) {
			// A null Double gives a typed null property of type 2.
			return new NullProperty(propName, 2);
		}
		return newProperty(propName, value.doubleValue());
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, boolean value) {
		return new BooleanProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, Boolean value) {
		if (value == null) {
			// A null Boolean gives a typed null property of type 3. Below, the value is unboxed
			// only once it is known not to be null.
			return new NullProperty(propName, 3);
		}
		return new BooleanProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized with the constructor
	 * parameter
	 * 
	 * @param propName
	 *            name of the property
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, Date value) {
		// Unlike the boxed overloads, a null Date gives a DateProperty with a null value, not a
		// NullProperty.
		return new DateProperty(propName, value);
	}

	/**
	 * creates property instance with value initialized by parsing the String
	 * value with a method appropriate for the type
	 * 
	 * @param propName
	 *            name of the property
	 * @param type
	 *            property type: 0 string, 1 integer, 2 double, 3 boolean,
	 *            4 date
	 * @param value
	 *            value of the property
	 * @return property instance
	 */
	public static IProperty newProperty(String propName, int type, String value)
			throws PropertyException {
		// A null value returns before the type is checked, so even an unknown type code is
		// accepted when the value is null.
		if (value == null) {
			return new NullProperty(propName, type);
		}

		switch (type) {
		case 0: {
			return new StringProperty(propName, value);
		}

		case 3: {
			// Only "true", in any case, gives true. Any other text gives false without an error.
			boolean boolValue = Boolean.valueOf(value).booleanValue();
			return new BooleanProperty(propName, boolValue);
		}

		case 4: {
			Date dateValue = null;

			try {
				// Parsing uses the same format as DateProperty.getStringValue, so a value written
				// by it can be read back.
				dateValue = getDateFormat().parse(value);
			} catch (ParseException e) {
				throw new PropertyException("Invalid Date Format", e);
			}

			return new DateProperty(propName, dateValue);

		}

		case 2: {
			// Text that isn't a number throws the unchecked NumberFormatException, not
			// PropertyException.
			double doubleValue = Double.parseDouble(value);

			return new DoubleProperty(propName, doubleValue);

		}

		case 1: {
			// Text that isn't an int, including values outside the int range, throws
			// NumberFormatException.
			int intValue = Integer.parseInt(value);

			return new IntegerProperty(propName, intValue);

		}

		default: {
			throw new PropertyException("Unknown property type " + type);
		}

		}

	}
}
