package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * An expression of the model's formula language, as its text.
 */
@XmlType(name = "expressionType", factoryClass = ObjectFactory.class, factoryMethod = "createExpressionType")
public class ExpressionType {

	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}
}
