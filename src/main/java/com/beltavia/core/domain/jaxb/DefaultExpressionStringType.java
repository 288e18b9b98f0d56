package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>Java class for DefaultExpressionStringType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaultExpressionStringType")
public class DefaultExpressionStringType
		extends ExpressionBaseType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	@XmlAttribute(name = "dynamic")
	protected Boolean dynamic;

	/**
	 * Gets the value of the dynamic property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getDynamic() {
		// An absent dynamic attribute reads as true, so this getter never returns null.
		// setDynamic(null) restores the default and leaves the attribute out when marshalling.
		if (dynamic == null) {
			return true;
		} else {
			return dynamic;
		}
	}

	/**
	 * Sets the value of the dynamic property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setDynamic(Boolean value) {
		this.dynamic = value;
	}

}
