package com.beltavia.dm.core;

/**
 * A status property holding a string value
 * 
 */
final class StringProperty extends AbstractStatusProperty {
	private String m_Value;

	StringProperty(String status, String attribute, String value) {
		super(status, attribute);
		m_Value = value;
	}

	protected Object getBoxedValue() {
		return m_Value;
	}

	/**
	 * Code 0 must match the string case in StatusPropertyFactory.
	 */
	public int getType() {
		return 0;
	}
}
