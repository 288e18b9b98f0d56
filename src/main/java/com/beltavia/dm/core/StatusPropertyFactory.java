/*
 * Builds IItemStatusProperty instances for a status key and attribute key, choosing the concrete
 * class either by the Java type of the value or by a numeric type code. The codes are 0 string, 1
 * integer, 2 double, 3 boolean and 4 date. A null Integer, a null Double or a null string value
 * produces a NullProperty carrying the code. The string-parsing overload can also fill in the
 * created and last-changed audit fields after construction.
 */
package com.beltavia.dm.core;

import com.beltavia.dm.model.IItemStatusProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.PropertyException;

/**
 * The status property factory
 * 
 * 
 */
public final class StatusPropertyFactory {
	
	/**
	 * A new formatter is built on every call, so callers never share one SimpleDateFormat and its
	 * mutable parse state; text is read as GMT with milliseconds and a numeric zone offset such as
	 * +0000.
	 */
	static SimpleDateFormat getDateFormat() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf;
	}
	
	private StatusPropertyFactory() {
		// Throwing here, beyond keeping the constructor private, also blocks creation through
		// reflection.
		throw new AbstractMethodError("Attempt to instantiate PropertyFactory class");
	}

	public static IItemStatusProperty newStatusProperty(String status, String attribute,
			String value) {
		return new StringProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, int value) {
		return new IntegerProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, Integer value) {
		if (value == null) {
			// type 1: integer
			return new NullProperty(status, attribute, 1);
		} else {
			// Unboxes and delegates to the primitive overload, so a non-null Integer yields an
			// IntegerProperty.
			return newStatusProperty(status, attribute, value.intValue());
		}
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, double value) {
		return new DoubleProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, Double value) {
		if (value == null) {
			// type 2: double
			return new NullProperty(status, attribute, 2);
		} else {
			return newStatusProperty(status, attribute, value.doubleValue());
		}
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, boolean value) {
		return new BooleanProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status, String attribute,
			Boolean value) {
		return new BooleanProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, Date value) {
		return new DateProperty(status, attribute, value);
	}

	public static IItemStatusProperty newStatusProperty(String status, String attribute,
			int type, String value) throws PropertyException {
		// Delegates with no audit data, so created and last-changed fields stay null.
		return newStatusProperty(status, attribute, type, value, null, null,
				null);
	}

	/**
	 * @return a null property of the given type if value is null
	 */
	public static IItemStatusProperty newStatusProperty(String status,
			String attribute, int type, String value, Date createdOn,
			Date lastChangedOn, String lastChangedBy) throws PropertyException {
		// A null value returns before the type code is checked, so even an unknown code yields a
		// NullProperty.
		if (value == null) {
			return new NullProperty(status, attribute, type);
		} else {
			AbstractStatusProperty property = null;
			switch (type) {
			case 0: // string
				property = new StringProperty(status, attribute, value);
				break;
			case 1: // integer
				// parseInt and parseDouble throw NumberFormatException for text such as "12a"; it
				// is unchecked and not wrapped in PropertyException.
				int intValue = Integer.parseInt(value);
				property = new IntegerProperty(status, attribute, intValue);
				break;
			case 2: // double
				double doubleValue = Double.parseDouble(value);
				property = new DoubleProperty(status, attribute, doubleValue);
				break;
			case 3: // boolean
				// Any text other than "true" in any letter case, such as "yes" or "1", becomes
				// false.
				boolean boolValue = Boolean.valueOf(value).booleanValue();
				property = new BooleanProperty(status, attribute, boolValue);
				break;
			case 4: // date
				Date dateValue = null;
				try {
					// The text must match the getDateFormat pattern; a ParseException is rethrown
					// as PropertyException with the cause kept.
					dateValue = getDateFormat().parse(value);
				} catch (ParseException e) {
					throw new PropertyException("Invalid Date Format", e);
				}
				property = new DateProperty(status, attribute, dateValue);
				break;
			default:
				// An unrecognised code with a non-null value fails here instead of producing a
				// property.
				throw new PropertyException("Unknown property type " + type);
			}
			if (property != null) {
				// Audit fields are applied after the switch because the property constructors take
				// only the keys and the value.
				property.setCreatedOn(createdOn);
				property.setLastChangedOn(lastChangedOn);
				property.setLastChangedBy(lastChangedBy);
			}
			return property;
		}
	}
}
