package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import unnamed.DefaultExpressionString;
import unnamed.DefaultExpressionType;
import unnamed.ImplementationItemDeclType;
import unnamed.LimitExpressionString;
import unnamed.StateExpressionString;
import unnamed.ValueExpressionString;
import unnamed.ViewSourceEntry;

/**
 * <p>Java class for ExpressionStringType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expressionStringType", propOrder = {
		"value"
})
@XmlSeeAlso({
		// Registers the subclasses, so a JAXB context built from this class can bind each of them.
		ViewSourceEntry.class,
		ActualSimpleParamType.class,
		DefaultExpressionType.class,
		AbstractValueEntityType$Calculate.class,
		ValueExpressionString.class,
		LimitExpressionString.class,
		DefaultExpressionString.class,
		StateExpressionString.class,
		ImplementationItemDeclType.class
})
public class ExpressionStringType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// @XmlValue maps the element's text content to this field. Under JAXB rules, subclasses may
	// add attributes but no child elements.
	@XmlValue
	protected String value;

	/**
	 * Gets the value of the value property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
