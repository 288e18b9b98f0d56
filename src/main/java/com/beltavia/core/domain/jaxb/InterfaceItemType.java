/*
 * Binds one item declared by an interface to its required name attribute. JAXB sets the field
 * directly, and the class only exposes it for reading.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One item an interface declares; structures implement it with an implementation item of the
 * same name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceItemType")
public class InterfaceItemType implements Serializable {

	private final static long serialVersionUID = 1L;

	/**
	 * The Name schema type limits the value to an XML name. On reading, surrounding whitespace is
	 * trimmed.
	 */
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;

	public String getName() {
		return name;
	}
}
