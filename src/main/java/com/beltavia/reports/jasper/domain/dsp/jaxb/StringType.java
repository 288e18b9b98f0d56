package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValue2;

/**
 * A text value of a record; format names how it is shown, e.g. "enum(religion, short)" for the
 * short text of an enumeration value.
 */
@XmlType(name = "stringType", factoryClass = ObjectFactory.class, factoryMethod = "createStringType")
public class StringType extends FieldValue2 {

	@XmlAttribute(name = "format")
	protected String format;

	public String getFormat() {
		return format;
	}
}
