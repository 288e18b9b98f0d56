package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlValue;

/**
 * A value of a record: its id (the name of the element it is written as), the expression that
 * gives it as the element's text, and whether it is relevant (by default it is). The values
 * (FieldValue2 and the types below it) are read field by field.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractFieldValueType {

	@XmlValue
	protected String value;

	@XmlAttribute(name = "id", required = true)
	protected String id;

	@XmlAttribute(name = "relevant")
	protected Boolean relevant;

	public String getValue() {
		return value;
	}

	public String getId() {
		return id;
	}

	public boolean getRelevant() {
		return relevant == null || relevant.booleanValue();
	}
}
