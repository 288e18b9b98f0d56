package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.BaseEntityType;
import unnamed.DateConstraints;

/**
 * <p>Java class for DateEntityType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateEntityType", propOrder = {
		"constraints"
})
public abstract class DateEntityType
		extends BaseEntityType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// Unmarshalling builds a DateConstraints here, the narrower type that the overriding
	// getConstraints returns.
	@XmlElement(type = DateConstraints.class)
	protected DateConstraints constraints;
	// The attribute name has a hyphen, so it is given explicitly. The field is null when the
	// attribute is absent, and no default applies.
	@XmlAttribute(name = "constraint-set")
	protected String constraintSet;

	/**
	 * Gets the value of the constraints property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DateConstraints }
	 *
	 */
	@Override
	public DateConstraints getConstraints() {
		return constraints;
	}

	/**
	 * Sets the value of the constraints property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DateConstraints }
	 *
	 */
	public void setConstraints(DateConstraints value) {
		this.constraints = value;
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
