/*
 * Binds the schema enumeration to Java: the XML text "standard" reads and writes as STANDARD, the
 * sole constant.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Mode of a value entity's expression.
 */
@XmlType(name = "valueExpressionMode")
@XmlEnum
public enum ValueExpressionMode {

	@XmlEnumValue("standard")
	STANDARD
}
