package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractChildType;
import unnamed.BooleanEntity;
import unnamed.DateConstraintEntity;
import unnamed.DecimalEntity;
import unnamed.DefaultExpressionString;
import unnamed.ExpressionBaseType;
import unnamed.StringEntity;
import unnamed.ValueExpressionString;

/**
 * propOrder writes expression, then calculate, then default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractValueEntityType", propOrder = { "expression", "calculate", "_default" })
@XmlSeeAlso({
		// Registers the concrete value entities so fields typed to this base can unmarshal them.
		DecimalEntity.class,
		StringEntity.class,
		DateConstraintEntity.class,
		BooleanEntity.class
})
public abstract class AbstractValueEntityType
		extends AbstractChildType 
		implements Serializable 
{
	private final static long serialVersionUID = 1L;
	
	@XmlElement(type = ValueExpressionString.class)
	protected ValueExpressionString expression;
	// Declared as the base expression type but bound as the Calculate subclass, so unmarshalled
	// values are AbstractValueEntityType$Calculate instances and carry resetValue.
	@XmlElement(type = AbstractValueEntityType$Calculate.class)
	protected ExpressionBaseType calculate;
	// Leading underscore avoids the Java keyword; the element name default is given explicitly.
	@XmlElement(name = "default", type = DefaultExpressionString.class)
	protected DefaultExpressionString _default;

	/**
	 * Gets the value of the expression property.
	 * 
	 * @return possible object is {@link ValueExpressionString }
	 *  
	 */
	public ValueExpressionString getExpression() {
		return expression;
	}

	/**
	 * Sets the value of the expression property.
	 * 
	 * @param value
	 *            allowed object is {@link ValueExpressionString }
	 *  
	 */
	public void setExpression(ValueExpressionString value) {
		this.expression = value;
	}

	/**
	 * Gets the value of the calculate property.
	 * 
	 * @return possible object is {@link ExpressionBaseType }
	 *  
	 */
	public ExpressionBaseType getCalculate() {
		return calculate;
	}

	/**
	 * Sets the value of the calculate property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionBaseType }
	 *  
	 */
	public void setCalculate(ExpressionBaseType value) {
		this.calculate = value;
	}

	/**
	 * Gets the value of the default property.
	 * 
	 * @return possible object is {@link DefaultExpressionString }
	 *  
	 */
	public DefaultExpressionString getDefault() {
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *            allowed object is {@link DefaultExpressionString }
	 *  
	 */
	public void setDefault(DefaultExpressionString value) {
		this._default = value;
	}
}
