/*
 * Integer-valued status property reporting type code 1, matching the factory's integer case; only
 * the int getters are overridden, so the other typed getters throw PropertyException.
 */
package com.beltavia.dm.core;

import unnamed.PropertyException;

/**
 * A property holding an int value
 * 
 */
final class IntegerProperty extends AbstractStatusProperty {
	private int m_value;

	IntegerProperty(String status, String att, int value) {
		super(status, att);
		m_value = value;
	}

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
