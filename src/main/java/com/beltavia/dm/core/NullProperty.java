package com.beltavia.dm.core;

/**
 * A status property of a given type that holds no value: every typed getter throws and the
 * string value is null
 * 
 */
final class NullProperty extends AbstractStatusProperty {
	private int m_type;

	NullProperty(String status, String attribute, int type) {
		super(status, attribute);
		m_type = type;
	}

	protected Object getBoxedValue() {
		return null;
	}

	public int getType() {
		return m_type;
	}

	public String getStringValue() {
		return null;
	}
}
