package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValue2;

/**
 * A date value of a record.
 */
@XmlType(name = "dateType", factoryClass = ObjectFactory.class, factoryMethod = "createDateType")
public class DateType extends FieldValue2 {
}
