package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValue2;

/**
 * A yes/no value of a record.
 */
@XmlType(name = "booleanType", factoryClass = ObjectFactory.class, factoryMethod = "createBooleanType")
public class BooleanType extends FieldValue2 {
}
