/*
 * Boolean-valued status property reporting type code 3, the code the factory's parser uses for
 * booleans; only the boolean getters are overridden, so the other typed getters throw.
 */
package com.beltavia.dm.core;

import unnamed.PropertyException;

/**
 * A property holding a boolean value
 * 
 */
final class BooleanProperty extends AbstractStatusProperty {
	private boolean m_Value;

	BooleanProperty(String status, String attribute, boolean value) {
		super(status, attribute);
		m_Value = value;
	}

	protected Object getBoxedValue() {
		return Boolean.valueOf(m_Value);
	}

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
