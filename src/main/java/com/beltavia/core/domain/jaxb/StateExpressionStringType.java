package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for stateExpressionStringType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stateExpressionStringType")
public class StateExpressionStringType extends ExpressionBaseType implements
		Serializable {

	private final static long serialVersionUID = 1L;
	@XmlAttribute(name = "inherit")
	protected Boolean inherit;

	/**
	 * Gets the value of the inherit property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getInherit() {
		// Unlike the Boolean attributes of SecondaryArrayType, this one defaults to true. A
		// missing attribute reads as inheriting, and only an explicit false turns it off.
		if (inherit == null) {
			return true;
		} else {
			return inherit;
		}
	}

	/**
	 * Sets the value of the inherit property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setInherit(Boolean value) {
		this.inherit = value;
	}



}
