package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlType;

import unnamed.FieldValue2;

/**
 * A reference to a value by its path of a record.
 */
@XmlType(name = "pathType", factoryClass = ObjectFactory.class, factoryMethod = "createPathType")
public class PathType extends FieldValue2 {
}
