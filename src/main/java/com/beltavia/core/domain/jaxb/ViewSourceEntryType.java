package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for viewSourceEntryType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewSourceEntryType")
public class ViewSourceEntryType extends ExpressionBaseType implements
		Serializable {

	private final static long serialVersionUID = 1L;
	/**
	 * The required flag feeds schema generation. Unmarshalling without schema validation still
	 * accepts a document without the attribute, so getLocal can return null. Whitespace is
	 * collapsed on read, e.g. " x " becomes "x".
	 */
	@XmlAttribute(name = "local", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String local;

	/**
	 * Gets the value of the local property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocal() {
		return local;
	}

	/**
	 * Sets the value of the local property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocal(String value) {
		this.local = value;
	}

}
