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
 * <p>Java class for LimitExpressionStringType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "limitExpressionStringType")
public class LimitExpressionStringType
		extends ExpressionBaseType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	/**
	 * Null when the attribute is absent. The getter then substitutes true.
	 */
	@XmlAttribute(name = "inclusive")
	protected Boolean inclusive;
	/**
	 * Token value. Leading, trailing and repeated inner whitespace is collapsed on unmarshal.
	 */
	@XmlAttribute(name = "messageKey")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String messageKey;

	/**
	 * Gets the value of the inclusive property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getInclusive() {
		// An absent inclusive attribute reads as true, so the getter never returns null. Setting
		// null restores that default.
		if (inclusive == null) {
			return true;
		} else {
			return inclusive;
		}
	}

	/**
	 * Sets the value of the inclusive property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setInclusive(Boolean value) {
		this.inclusive = value;
	}

	/**
	 * Gets the value of the messageKey property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * Sets the value of the messageKey property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageKey(String value) {
		this.messageKey = value;
	}

}
