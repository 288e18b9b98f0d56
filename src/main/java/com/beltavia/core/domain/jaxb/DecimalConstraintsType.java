package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.LimitExpressionString;

/**
 * <p>Java class for DecimalConstraintsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalConstraintsType", propOrder = {
		"minValue",
		"maxValue",
		"maxDigits"
})
@XmlSeeAlso({
		// Registers the subclass with any JAXB context built from this class, so
		// DecimalConstraintDeclType can be bound as well.
		com.beltavia.core.domain.jaxb.DecimalConstraintDeclType.class
})
public class DecimalConstraintsType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString minValue;
	@XmlElement(type = LimitExpressionString.class)
	protected LimitExpressionString maxValue;
	// Schema type positiveInteger starts at 1. BigInteger holds any size without overflow. The
	// setter does not check the range, so zero or negative values are rejected only when
	// unmarshalling validates against the schema.
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger maxDigits;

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
	 * Gets the value of the maxDigits property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *
	 */
	public BigInteger getMaxDigits() {
		return maxDigits;
	}

	/**
	 * Sets the value of the maxDigits property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *
	 */
	public void setMaxDigits(BigInteger value) {
		this.maxDigits = value;
	}

}
