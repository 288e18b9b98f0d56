package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValue2;

/**
 * A number value of a record.
 */
@XmlType(name = "decimalType", factoryClass = ObjectFactory.class, factoryMethod = "createDecimalType")
public class DecimalType extends FieldValue2 {
}
