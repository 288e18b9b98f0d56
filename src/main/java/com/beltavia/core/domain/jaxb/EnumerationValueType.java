/*
 * Binds one enumeration value taken from the element's text content. With field access JAXB sets
 * value directly, and the class only reads it back.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One value of an enumeration, as the element's text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationValueType", propOrder = { "value" })
public class EnumerationValueType implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}
}
