package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for valueExpressionStringType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "valueExpressionStringType")
public class ValueExpressionStringType extends ExpressionBaseType implements
		Serializable {

	private final static long serialVersionUID = 1L;
	@XmlAttribute(name = "mode")
	protected ValueExpressionMode mode;

	/**
	 * Gets the value of the mode property.
	 * 
	 * @return possible object is {@link ValueExpressionMode }
	 * 
	 */
	public ValueExpressionMode getMode() {
		// A missing mode attribute reads as STANDARD, so callers never see null. The field itself
		// stays null, so the attribute is not written back.
		if (mode == null) {
			return ValueExpressionMode.STANDARD;
		} else {
			return mode;
		}
	}

	/**
	 * Sets the value of the mode property.
	 * 
	 * @param value
	 *            allowed object is {@link ValueExpressionMode }
	 * 
	 */
	public void setMode(ValueExpressionMode value) {
		this.mode = value;
	}



}
