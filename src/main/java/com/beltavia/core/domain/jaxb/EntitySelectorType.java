package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.BaseIdentifiedType;
import unnamed.DomainPath;
import unnamed.ExpressionBaseType;

/**
 * <p>Java class for EntitySelectorType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entitySelectorType", propOrder = {
		"condition",
		"trueValue",
		"falseValue"
})
public class EntitySelectorType
		extends BaseIdentifiedType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// condition and trueValue are required elements. falseValue is optional and stays null when
	// absent.
	@XmlElement(required = true, type = ExpressionBaseType.class)
	protected ExpressionBaseType condition;
	@XmlElement(required = true, type = DomainPath.class)
	protected DomainPath trueValue;
	@XmlElement(type = DomainPath.class)
	protected DomainPath falseValue;
	// getId is overridden to return this field. The value is whitespace-collapsed like the other
	// Name attributes.
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	@XmlAttribute(name = "relevant")
	protected Boolean relevant;
	// Leading underscore because extends is a Java keyword. The XML attribute name is given
	// explicitly.
	@XmlAttribute(name = "extends")
	protected Boolean _extends;

	/**
	 * Gets the value of the condition property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ExpressionBaseType }
	 *
	 */
	public ExpressionBaseType getCondition() {
		return condition;
	}

	/**
	 * Sets the value of the condition property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link ExpressionBaseType }
	 *
	 */
	public void setCondition(ExpressionBaseType value) {
		this.condition = value;
	}

	/**
	 * Gets the value of the trueValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DomainPath }
	 *
	 */
	public DomainPath getTrueValue() {
		return trueValue;
	}

	/**
	 * Sets the value of the trueValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DomainPath }
	 *
	 */
	public void setTrueValue(DomainPath value) {
		this.trueValue = value;
	}

	/**
	 * Gets the value of the falseValue property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DomainPath }
	 *
	 */
	public DomainPath getFalseValue() {
		return falseValue;
	}

	/**
	 * Sets the value of the falseValue property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DomainPath }
	 *
	 */
	public void setFalseValue(DomainPath value) {
		this.falseValue = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the relevant property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getRelevant() {
		// An absent relevant attribute reads as true, so the getter never returns null. Setting
		// null restores that default.
		if (relevant == null) {
			return true;
		} else {
			return relevant;
		}
	}

	/**
	 * Sets the value of the relevant property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setRelevant(Boolean value) {
		this.relevant = value;
	}

	/**
	 * Gets the value of the extends property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getExtends() {
		// An absent extends attribute reads as false, the opposite default to relevant.
		if (_extends == null) {
			return false;
		} else {
			return _extends;
		}
	}

	/**
	 * Sets the value of the extends property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setExtends(Boolean value) {
		this._extends = value;
	}

}
