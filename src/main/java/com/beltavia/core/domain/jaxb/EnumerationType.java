package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for EnumerationType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumerationType", propOrder = {
		"value"
})
public class EnumerationType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// The element name defaults to value. Each repeated element becomes one entry, in document
	// order.
	@XmlElement(type = EnumerationValueType.class)
	protected List<EnumerationValueType> value;
	// Schema type anySimpleType with no adapter, so surrounding whitespace is kept, unlike the
	// collapsed Name ids elsewhere.
	@XmlAttribute(name = "id", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String id;

	/**
	 * Gets the value of the value property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the value property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getValue().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link EnumerationValueType }
	 *
	 *
	 * @return
	 *     The value of the value property.
	 */
	public List<EnumerationValueType> getValue() {
		// Created on first call and returned live, so the getter never returns null.
		if (value == null) {
			value = new ArrayList<EnumerationValueType>();
		}
		return this.value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

}
