package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.BaseEntityType;
import unnamed.StringConstraints;

/**
 * <p>
 * Java class for stringEntityType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEntityType", propOrder = { "constraints" })
public abstract class StringEntityType extends BaseEntityType implements
		Serializable {

	// Only constraints is in propOrder; constraintSet is an attribute and takes no part in element
	// order.
	private final static long serialVersionUID = 1L;
	// Read as StringConstraints; getConstraints overrides the superclass accessor.
	@XmlElement(type = StringConstraints.class)
	protected StringConstraints constraints;
	// The attribute name contains a hyphen, so it differs from the field name. It is null when
	// absent and has no default.
	@XmlAttribute(name = "constraint-set")
	protected String constraintSet;

	/**
	 * Gets the value of the constraints property.
	 * 
	 * @return possible object is {@link StringConstraintsType }
	 * 
	 */
	@Override
	public StringConstraints getConstraints() {
		return constraints;
	}

	/**
	 * Sets the value of the constraints property.
	 * 
	 * @param value
	 *            allowed object is {@link StringConstraintsType }
	 * 
	 */
	public void setConstraints(StringConstraints value) {
		this.constraints = value;
	}

	/**
	 * Gets the value of the constraintSet property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConstraintSet() {
		return constraintSet;
	}

	/**
	 * Sets the value of the constraintSet property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConstraintSet(String value) {
		this.constraintSet = value;
	}

}
