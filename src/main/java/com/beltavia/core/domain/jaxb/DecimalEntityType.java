package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.BaseEntityType;
import unnamed.DecimalConstraints;
import unnamed.DecimalRoundDefaults;

/**
 * <p>Java class for DecimalEntityType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalEntityType", propOrder = {
		"constraints",
		"round"
})
public abstract class DecimalEntityType
		extends BaseEntityType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// Unmarshalling builds a DecimalConstraints here, the narrower type that the overriding
	// getConstraints returns.
	@XmlElement(type = DecimalConstraints.class)
	protected DecimalConstraints constraints;
	// propOrder writes round after constraints. It is optional, and null when the element is
	// absent.
	@XmlElement(type = DecimalRoundDefaults.class)
	protected DecimalRoundDefaults round;
	// The hyphenated XML name needs the explicit mapping. The field is null when the attribute is
	// absent, and no default applies.
	@XmlAttribute(name = "constraint-set")
	protected String constraintSet;

	/**
	 * Gets the value of the constraints property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DecimalConstraints }
	 *
	 */
	@Override
	public DecimalConstraints getConstraints() {
		return constraints;
	}

	/**
	 * Sets the value of the constraints property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DecimalConstraints }
	 *
	 */
	public void setConstraints(DecimalConstraints value) {
		this.constraints = value;
	}

	/**
	 * Gets the value of the round property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DecimalRoundDefaults }
	 *
	 */
	public DecimalRoundDefaults getRound() {
		return round;
	}

	/**
	 * Sets the value of the round property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DecimalRoundDefaults }
	 *
	 */
	public void setRound(DecimalRoundDefaults value) {
		this.round = value;
	}

	/**
	 * Gets the value of the constraintSet property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getConstraintSet() {
		return constraintSet;
	}

	/**
	 * Sets the value of the constraintSet property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setConstraintSet(String value) {
		this.constraintSet = value;
	}

}
