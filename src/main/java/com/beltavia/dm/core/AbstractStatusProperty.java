/*
 * Base for status properties named by a status key and an attribute key, holding one typed value
 * plus created and last-changed audit data. Subclasses supply getBoxedValue and getType, and
 * override only the typed getter that matches their value. Every other typed getter here throws
 * PropertyException naming the property and its current value. getValue, getStringValue and
 * toString all read through getBoxedValue.
 */
package com.beltavia.dm.core;

import com.beltavia.dm.model.IItemStatusProperty;

import java.util.Date;

import unnamed.PropertyException;

abstract class AbstractStatusProperty implements IItemStatusProperty {
	private String m_statusKey;
	private String m_attributeKey;
	private Date m_createdOn;
	private Date m_lastChangedOn;
	private String m_lastChangedBy;

	protected AbstractStatusProperty(String statusKey, String attributeKey) {
		m_statusKey = statusKey;
		m_attributeKey = attributeKey;
	}

	/**
	 * The name joins both keys with a dot, so status "disk" and attribute "free" give "disk.free";
	 * exception messages and toString use it.
	 */
	public String getName() {
		return m_statusKey + "." + m_attributeKey;
	}

	public String getStatusKey() {
		return m_statusKey;
	}

	public String getAttributeKey() {
		return m_attributeKey;
	}

	/**
	 * This is the default for properties that are not boolean; building the message calls
	 * getValue(), which reaches the subclass getBoxedValue.
	 */
	public boolean getBooleanValue() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not boolean (" + getValue() + ")");
	}

	public Boolean getBooleanObject() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not boolean (" + getValue() + ")");
	}

	public Date getDateValue() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not a Date (" + getValue() + ")");
	}

	public double getDoubleValue() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not a double value (" + getValue() + ")");
	}
	
	public Double getDoubleObject() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not a double value (" + getValue() + ")");
	}

	public int getIntValue() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not an integer value (" + getValue() + ")");
	}
	
	public Integer getIntObject() throws PropertyException {
		throw new PropertyException(getName(), "Property " + getName()
				+ " is not an integer value (" + getValue() + ")");
	}

	/**
	 * Relies on getBoxedValue returning a non-null object, since toString is called on it
	 * directly.
	 */
	public String getStringValue() {
		return getBoxedValue().toString();
	}

	public Object getValue() {
		return getBoxedValue();
	}

	/**
	 * Subclasses return their value as a wrapper object, and their typed object getters cast this
	 * result.
	 */
	protected abstract Object getBoxedValue();

	
	public final Date getCreatedOn() {
		return m_createdOn;
	}

	public final Date getLastChangedOn() {
		return m_lastChangedOn;
	}

	public final String getLastChangedBy() {
		return m_lastChangedBy;
	}

	/**
	 * Only subclasses or same-package code such as the factory set the created date, unlike the
	 * public last-changed setters.
	 */
	protected void setCreatedOn(Date createdOn) {
		m_createdOn = createdOn;
	}

	public void setLastChangedOn(Date lastChangedOn) {
		m_lastChangedOn = lastChangedOn;
	}

	public void setLastChangedBy(String lastChangedBy) {
		m_lastChangedBy = lastChangedBy;
	}

	@Override
	public String toString() {
		return getName() + " : " + getStringValue();
	}
}
