/*
 * Double-valued status property reporting type code 2, matching the factory's double case;
 * getDoubleObject boxes through getBoxedValue, and the other typed getters throw
 * PropertyException.
 */
package com.beltavia.dm.core;

import unnamed.PropertyException;

/**
 * A property holding a double value
 * 
 */
final class DoubleProperty extends AbstractStatusProperty {
	private double m_Value;

	DoubleProperty(String status, String attribute, double value) {
		super(status, attribute);
		m_Value = value;
	}

	protected Object getBoxedValue() {
		return new java.lang.Double(m_Value);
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
