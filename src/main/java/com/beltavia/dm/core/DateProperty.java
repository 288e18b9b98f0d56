package com.beltavia.dm.core;

import java.util.Date;

/**
 * A status property holding a date, shown in the StatusPropertyFactory date format
 * 
 */
final class DateProperty extends AbstractStatusProperty {
	private Date m_Value;

	DateProperty(String status, String attribute, Date value) {
		super(status, attribute);
		m_Value = value;
	}

	protected Object getBoxedValue() {
		return m_Value;
	}

	/**
	 * Code 4 must match the date case in StatusPropertyFactory.
	 */
	public int getType() {
		return 4;
	}

	public Date getDateValue() {
		return m_Value;
	}

	public String getStringValue() {
		return m_Value != null ? StatusPropertyFactory.getDateFormat().format(m_Value) : null;
	}
}
