package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.StringEnumeration;

/**
 * <p>
 * Java class for stringConstraintsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringConstraintsType", propOrder = { "enumeration",
		"maxChars" })
@XmlSeeAlso({ StringConstraintDeclType.class })
public class StringConstraintsType implements Serializable {

	// The XmlSeeAlso annotation brings StringConstraintDeclType into any JAXB context that binds
	// this class, so the subclass can be read and written without being listed separately.
	private final static long serialVersionUID = 1L;
	@XmlElement(type = StringEnumeration.class)
	protected StringEnumeration enumeration;
	// positiveInteger only describes the schema. The setter accepts any BigInteger, including zero
	// or negatives, and the field is null when the element is absent.
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger maxChars;

	/**
	 * Gets the value of the enumeration property.
	 * 
	 * @return possible object is {@link StringEnumType }
	 * 
	 */
	public StringEnumeration getEnumeration() {
		return enumeration;
	}

	/**
	 * Sets the value of the enumeration property.
	 * 
	 * @param value
	 *            allowed object is {@link StringEnumType }
	 * 
	 */
	public void setEnumeration(StringEnumeration value) {
		this.enumeration = value;
	}

	/**
	 * Gets the value of the maxChars property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getMaxChars() {
		return maxChars;
	}

	/**
	 * Sets the value of the maxChars property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setMaxChars(BigInteger value) {
		this.maxChars = value;
	}

}
