package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionValue;

/**
 * A parameter of a title or resource text: the expression that gives its value (read as an
 * {@link ExpressionValue}: JAXB creates a type that holds only a text without its factory).
 */
@XmlType(name = "parameterType", factoryClass = ObjectFactory.class, factoryMethod = "createParameterType")
public class ParameterType {

	@XmlElement(name = "expression", required = true, type = ExpressionValue.class)
	protected ExpressionType expression;

	public ExpressionType getExpression() {
		return expression;
	}

	/** Called by JAXB after reading, with the enclosing object (see the node classes). */
	protected void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
	}
}
