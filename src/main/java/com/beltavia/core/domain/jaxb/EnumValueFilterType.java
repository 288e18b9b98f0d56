package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>Java class for EnumValueFilterType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enumValueFilterType")
public class EnumValueFilterType
		extends ExpressionBaseType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	/**
	 * required is enforced only by schema validation, so getEnumValue can return null after a
	 * non-validating unmarshal.
	 */
	@XmlAttribute(name = "enumValue", required = true)
	protected String enumValue;

	/**
	 * Gets the value of the enumValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getEnumValue() {
		return enumValue;
	}

	/**
	 * Sets the value of the enumValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setEnumValue(String value) {
		this.enumValue = value;
	}

}
