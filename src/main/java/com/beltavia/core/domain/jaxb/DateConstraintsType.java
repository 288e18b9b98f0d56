package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;
import unnamed.LimitExpressionString;

/**
 * <p>Java class for DateConstraintsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateConstraintsType", propOrder = {
		"minValue",
		"maxValue",
		"fixedYear"
})
@XmlSeeAlso({
		// Listing the subclass here lets a JAXB context built from this class also bind
		// DateConstraintDeclType, so documents can carry that subtype.
		com.beltavia.core.domain.jaxb.DateConstraintDeclType.class
})
public class DateConstraintsType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// With field access JAXB reads and writes these fields directly and bypasses the setters. The
	// element type fixes the class built on unmarshal.
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString minValue;
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString maxValue;
	// Optional element. The field stays null when fixedYear is absent, and no default is supplied.
	@XmlElement(type = ExpressionBaseType.class)
	protected ExpressionBaseType fixedYear;

	/**
	 * Gets the value of the minValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public LimitExpressionString getMinValue() {
		return minValue;
	}

	/**
	 * Sets the value of the minValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public void setMinValue(LimitExpressionString value) {
		this.minValue = value;
	}

	/**
	 * Gets the value of the maxValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public LimitExpressionString getMaxValue() {
		return maxValue;
	}

	/**
	 * Sets the value of the maxValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link LimitExpressionString }
	 *
	 */
	public void setMaxValue(LimitExpressionString value) {
		this.maxValue = value;
	}

	/**
	 * Gets the value of the fixedYear property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionBaseType }
	 *
	 */
	public ExpressionBaseType getFixedYear() {
		return fixedYear;
	}

	/**
	 * Sets the value of the fixedYear property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionBaseType }
	 *
	 */
	public void setFixedYear(ExpressionBaseType value) {
		this.fixedYear = value;
	}

}
