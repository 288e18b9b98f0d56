package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How strictly a string entity keeps to its enumeration.
 */
@XmlType(name = "enumDiscipline")
@XmlEnum
public enum EnumDiscipline {

	@XmlEnumValue("strict")
	STRICT,
	@XmlEnumValue("lenient")
	LENIENT,
	@XmlEnumValue("rigid")
	RIGID
}
